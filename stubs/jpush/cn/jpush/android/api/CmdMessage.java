// Stand-in for the JPush Android SDK, a push service that no registry serves: a command result; no command runs here, so none is ever sent.
package cn.jpush.android.api;

public class CmdMessage {
}
