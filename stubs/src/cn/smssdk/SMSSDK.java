// Stands in for MobTech SMSSDK: there is no SMS service here (the app's codes come from its own server), so no event ever reaches a handler.
package cn.smssdk;

public class SMSSDK {
    public static void registerEventHandler(EventHandler handler) {
    }

    public static void unregisterEventHandler(EventHandler handler) {
    }
}
