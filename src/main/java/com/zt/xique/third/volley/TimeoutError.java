/*
 * A VolleyError subtype with no fields or methods of its own.
 */
package com.zt.xique.third.volley;

@SuppressWarnings("serial")
public class TimeoutError extends VolleyError {}
