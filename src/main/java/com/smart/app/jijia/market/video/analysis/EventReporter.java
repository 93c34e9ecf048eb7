/*
 * Sends each analytics event to two back ends. Every public onEvent overload passes the same id,
 * plus the label or parameter map when given, first to MobclickAgent and then to TCAgent, through
 * two private nested reporters. No state is kept, so each call stands alone. The order of the two
 * sends is fixed by the order of calls inside each overload.
 */
package com.smart.app.jijia.market.video.analysis;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 埋点统一处理工具
 */
public class EventReporter {

    public static void onEvent(Context context, String id) {
        UmengReporter.onEvent(context, id);

        TalkingDataReporter.onEvent(context, id);
    }

    public static void onEvent(Context context, String id, String label) {
        UmengReporter.onEvent(context, id, label);

        TalkingDataReporter.onEvent(context, id, label);
    }

    public static void onEvent(Context context, String id, Map<String, String> map) {
        UmengReporter.onEvent(context, id, map);

        TalkingDataReporter.onEvent(context, id, map);
    }

    private static class UmengReporter {
        public static void onEvent(Context context, String id) {
            MobclickAgent.onEvent(context, id);
        }

        public static void onEvent(Context context, String id, String label) {
            MobclickAgent.onEvent(context, id, label);
        }

        public static void onEvent(Context context, String id, Map<String, String> map) {
            MobclickAgent.onEvent(context, id, map);
        }
    }

    private static class TalkingDataReporter {
        public static void onEvent(Context context, String id) {
            TCAgent.onEvent(context, id);
        }

        public static void onEvent(Context context, String id, String label) {
            TCAgent.onEvent(context, id, label);
        }

        public static void onEvent(Context context, String id, Map map) {
            // TCAgent gets an empty label here, so events with a parameter map carry no label on
            // that side.
            TCAgent.onEvent(context, id, "", map);
        }
    }

}
