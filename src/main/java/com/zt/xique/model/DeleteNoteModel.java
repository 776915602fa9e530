/*
 * Carries only the inherited resultcode and reason, nothing more.
 */
package com.zt.xique.model;

public class DeleteNoteModel extends BaseData {
}
