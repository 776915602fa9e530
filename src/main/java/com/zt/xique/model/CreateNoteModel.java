/*
 * Carries only the inherited resultcode and reason; no fields of its own.
 */
package com.zt.xique.model;

public class CreateNoteModel extends BaseData {
}
