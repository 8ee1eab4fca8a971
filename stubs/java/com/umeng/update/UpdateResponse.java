/*
 * Stand-in for Umeng's update SDK: the details of an available update (there is never one here).
 */
package com.umeng.update;

public class UpdateResponse {
}
