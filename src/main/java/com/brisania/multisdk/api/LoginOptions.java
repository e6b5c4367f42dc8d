/*
 * Holds no data; ChannelHelper.login ignores it, and the tests pass null in its place.
 */
package com.brisania.multisdk.api;

public class LoginOptions {
}
