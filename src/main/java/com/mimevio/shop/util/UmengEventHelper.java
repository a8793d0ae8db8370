/*
 * Reports home-screen filter clicks to the Umeng analytics agent by mapping a numeric filter id,
 * passed as a string, to a fixed event name. Each method parses the id and sends at most one
 * event. Neither method throws: a non-numeric or null id is caught and logged, and an id with no
 * matching case sends nothing.
 */
package com.mimevio.shop.util;

import android.content.Context;

import com.momock.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class UmengEventHelper {
    public static void onCountryFilterItemClick(Context context, String filterId){
        try {
            // Country ids run from 0 to 4, with 0 as the global filter; for example, "2" sends the
            // Europe event.
            int v_filterId = Integer.parseInt(filterId);
            switch (v_filterId){
                case 0:
                    MobclickAgent.onEvent(context, "home_country_global_click");
                    break;
                case 1:
                    MobclickAgent.onEvent(context, "home_country_America_click");
                    break;
                case 2:
                    MobclickAgent.onEvent(context, "home_country_Europe_click");
                    break;
                case 3:
                    MobclickAgent.onEvent(context, "home_country_Japan_click");
                    break;
                case 4:
                    MobclickAgent.onEvent(context, "home_country_Australia_click");
                    break;
                default:
                    break;
            }
        } catch (Exception ex){
            Logger.error(ex);
        }
    }

    public static void onKindFilterItemClick(Context context, String filterId){
        try {
            // Category ids run from 1 to 12; 0 and any other value send no event.
            int v_filterId = Integer.parseInt(filterId);
            switch (v_filterId){
                case 1:
                    MobclickAgent.onEvent(context, "home_category_bag_click");
                    break;
                case 2:
                    MobclickAgent.onEvent(context, "home_category_colors_click");
                    break;
                case 3:
                    MobclickAgent.onEvent(context, "home_category_beauty_click");
                    break;
                case 4:
                    MobclickAgent.onEvent(context, "home_category_health_click");
                    break;
                case 5:
                    MobclickAgent.onEvent(context, "home_category_mami_click");
                    break;
                case 6:
                    MobclickAgent.onEvent(context, "home_category_watch_click");
                    break;
                case 7:
                    MobclickAgent.onEvent(context, "home_category_jewelry_click");
                    break;
                case 8:
                    MobclickAgent.onEvent(context, "home_category_glasses_click");
                    break;
                case 9:
                    MobclickAgent.onEvent(context, "home_category_digital_click");
                    break;
                case 10:
                    MobclickAgent.onEvent(context, "home_category_life_click");
                    break;
                case 11:
                    MobclickAgent.onEvent(context, "home_category_man_click");
                    break;
                case 12:
                    MobclickAgent.onEvent(context, "home_category_foodie_click");
                    break;
                default:
                    break;
            }
        } catch (Exception ex){
            Logger.error(ex);
        }
    }
}
