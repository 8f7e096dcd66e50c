/*
 * One shared instance: init installs a message handler and a click handler on the PushAgent and
 * registers the device, while setCallback and setEventHandler may be called before or after init
 * because both fields are read on each message; setting either to null stops its deliveries.
 */
package com.mellaro.umeng;

import android.app.Application;
import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Registers the device for Umeng push and hands each message on by its "targetType" and "action" extras:
 * to the Callback, and with its text to the EventListener.
 */
public class PushHelper {
    /**
     * Created with the class, so getInstance never returns null.
     */
    private static final PushHelper instance = new PushHelper();
    private Callback callback;
    private EventListener eventHandler;

    public static PushHelper getInstance() {
        return instance;
    }

    public void init(Application application) {
        PushAgent agent = PushAgent.getInstance(application);
        agent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void handleMessage(Context context, UMessage message) {
                // The default handling runs first; missing extras leave targetType and action null
                // instead of throwing.
                super.handleMessage(context, message);
                String targetType = message.extra == null ? null : message.extra.get("targetType");
                String action = message.extra == null ? null : message.extra.get("action");
                // The Callback hears first, then the EventListener, and only the EventListener
                // gets the message text.
                if (callback != null) callback.onPush(context, targetType, action);
                if (eventHandler != null) eventHandler.handleEvent(context, targetType, action, message.text);
            }
        });
        agent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage message) {
                // A click whose message has no extras is dropped without calling the Callback.
                if (callback != null && message.extra != null) {
                    callback.onPushAction(context, message.extra.get("targetType"), message.extra.get("action"));
                }
            }
        });
        // Both outcomes are ignored: the device token is not kept and a failure is silent.
        agent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setEventHandler(EventListener eventHandler) {
        this.eventHandler = eventHandler;
    }

    public interface Callback {
        void onPush(Context context, String targetType, String action);

        void onPushAction(Context context, String targetType, String action);
    }

    public interface EventListener {
        void handleEvent(Context context, String type, String action, String text);
    }
}
