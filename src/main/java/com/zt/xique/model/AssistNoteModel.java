package com.zt.xique.model;

/**
 * Adds nothing to BaseData; it carries only resultcode and reason.
 */
public class AssistNoteModel extends BaseData {
}
