/*
 * Stand-in for Umeng's feedback SDK: a reply from the developer.
 */
package com.umeng.fb.model;

public class DevReply extends Reply {
}
