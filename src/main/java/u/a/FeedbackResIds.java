package u.a;

import android.content.Context;

/**
 * Get resource IDs of Feedback. This class works like Android sdk R.java, but
 * resource IDs are get on the fly.
 */
public class FeedbackResIds {
    /**
     * Resolves the layout ID by name at runtime, so a renamed or missing layout is not caught at
     * compile time.
     */
    public static int getContactActivityId(Context context) {
        // Each call asks ResourceHelper for the instance tied to this context.
        return ResourceHelper.getInstance(context).getLayout("umeng_fb_activity_contact");
    }

    public static int getConversationActivityId(Context context) {
        return ResourceHelper.getInstance(context).getLayout("umeng_fb_activity_conversation");
    }

    public static int getListItemId(Context context) {
        return ResourceHelper.getInstance(context).getLayout("umeng_fb_list_item");
    }

    public static int getListHeaderId(Context context) {
        return ResourceHelper.getInstance(context).getLayout("umeng_fb_list_header");
    }
}
