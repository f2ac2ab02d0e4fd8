/*
 * Declares an event type that carries no data.
 */
package com.yb.ballworld.baselib.entity;

public class LogoutEvent {
}
