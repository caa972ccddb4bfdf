// Stands in for MobTech SMSSDK's EventHandler: told the result of an SMS event.
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
