/*
 * Stand-in for Umeng's feedback SDK: a reply in a conversation.
 */
package com.umeng.fb.model;

public class Reply {
}
