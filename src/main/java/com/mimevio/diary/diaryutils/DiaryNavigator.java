package com.mimevio.diary.diaryutils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mimevio.diary.model.AttachInfo;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.TagImage;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.ui.activity.PhotoAlbumActivity;
import com.mimevio.diary.ui.activity.PublishDiaryActivity;
import com.tortanix.framework.app.App;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.model.ActivityEntity;
import com.tortanix.framework.model.SocialMute;
import com.tortanix.framework.model.compat.NoteOrderData;
import com.tortanix.framework.model.compat.OrderProduct;
import com.tortanix.framework.utils.ClassUtils;
import com.tortanix.framework.utils.RandomUtil;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class DiaryNavigator {
    /**
     * 按url中最后的 _宽_高 尺寸计算缩放后的高度
     */
    public static int scaleByTagSize(String url, int height) {
        // Holds the last _W_H match found in the URL; earlier matches are overwritten.
        String LAST_SIZE = "";
        Pattern p = Pattern.compile(
                "_" + "\\d+" + "_" + "\\d+");
        Matcher m = p.matcher(url);
        while (m.find()) {
            LAST_SIZE = m.group();
        }
        if (!TextUtils.isEmpty(LAST_SIZE)) {
            // Example: url "pic_800_600.jpg" matches "_800_600", which splits into "", "800" and
            // "600", so a height of 400 becomes 400 * 600 / 800 = 300. Without a match the value
            // comes back unchanged.
            String[] WH = LAST_SIZE.split("_");
            if (WH.length > 2) {
                float W = Float.valueOf(WH[1]);
                float H = Float.valueOf(WH[2]);
                height = (int) (height * H / W);
            }
        }
        return height;
    }

    public static String getRandomSlogan() {
        String sloganStr;
        // Java's % keeps the sign, so a negative nextInt gives -1, which also picks the first
        // slogan; only 0 picks the second.
        int sloganIndex = RandomUtil.nextInt() % 2;
        if (sloganIndex != 0) {
            sloganStr = "自己种草是小确幸，帮大家种草才叫真本领。";
        } else sloganStr = "光晒好货不作数，心得一定有套路 ~";
        return sloganStr;
    }

    /**
     * 创建滤镜效果
     */
    public static GPUImageFilter createFilter(Context context, int position) {
        // position indexes DiaryUtils.filterEffects, so valid values are 0 to 6 and anything else
        // throws IndexOutOfBoundsException; 0 maps to NORMAL, which BeautyImageProcessor treats as
        // no filter and never passes here.
        return GPUImageFilterTools.createFilter(context, DiaryUtils.filterEffects.get(position).getType());
    }

    /**
     * Ignores the IOException entirely, unlike DiaryUtils.closeQuietly, which prints the stack
     * trace.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /***
     * 启动 「发嗮」页面
     */
    public static void startPublish(Context context, Object obj, boolean newTask, AttachInfo attachInfo) {
        Intent intent = new Intent(context, PublishDiaryActivity.class);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (attachInfo != null) {   //订单和活动关联的日记的附加信息
            intent.putExtra("data://dairy//attach", attachInfo);
        }
        // The extra key depends on the type: Diary and TagImage get their own keys, and anything
        // else, null included, is cast to Serializable and sent as an image list; an object that
        // is not Serializable throws ClassCastException here.
        if (obj instanceof Diary) {
            intent.putExtra("data://DIARY_OBJ", (Diary) obj);
        } else if (obj instanceof TagImage) {
            intent.putExtra("data://DIARY_IMAGE_OBJ", (TagImage) obj);
        } else {
            intent.putExtra("data://diary//image//list;", (Serializable) obj);
        }
        context.startActivity(intent);
    }

    public static void openDiaryEntry(Context context) {
        App.getInstance().onRelease(context);
    }

    /**
     * 检查社交屏蔽，未屏蔽时打开相册
     */
    public static void openAlbumIfNotMuted(final Context context, final Object obj) {
        // Nothing in this callback handles a failed check; the album opens only when onSuccess
        // reports forbidNote as false.
        DiaryApiService.checkSocialMute(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                SocialMute mute = (SocialMute) data;
                if (!mute.forbidNote) {
                    launchPhotoAlbum(context, obj);
                }
            }
        });
    }

    /**
     * 发布日记页面
     */
    private static void launchPhotoAlbum(final Context context, Object obj) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("data://diary//mode", 0);
        AttachInfo attachInfo = null;
        if (obj != null) {
            // An order is flattened and only its first product is attached, as type 2, so the
            // order must hold at least one product or get(0) throws; an activity entity is
            // attached as type 1.
            if (obj instanceof NoteOrderData) {
                List<NoteOrderData> note = new ArrayList<>();
                note.add((NoteOrderData) obj);
                List<OrderProduct> products = DiaryUtils.flattenOrderProducts(note);
                attachInfo = new AttachInfo();
                attachInfo.type = 2;
                attachInfo.orderProduct = products.get(0);
            } else if (obj instanceof ActivityEntity) {
                attachInfo = new AttachInfo();
                attachInfo.type = 1;
                attachInfo.activityEntity = (ActivityEntity) obj;
            }
        }
        if (attachInfo != null) {
            bundle.putSerializable("data://dairy//attach", attachInfo);//订单和活动关联的日记
        }
        intent.putExtras(bundle);
        intent.setClass(context, PhotoAlbumActivity.class);
        context.startActivity(intent);
        //不清除当前栈
    }

    /**
     * 编辑日记
     */
    public static void editDiaryIfNotMuted(final Context context, final Diary diary) {
        // Same mute gate as openAlbumIfNotMuted, leading to the editor instead of the album.
        DiaryApiService.checkSocialMute(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                SocialMute mute = (SocialMute) data;
                if (!mute.forbidNote) {
                    launchDiaryEditor(context, diary);
                }
            }
        });
    }

    /**
     * 修改日记页面
     */
    private static void launchDiaryEditor(final Context context, Diary diary) {
        // The flag is set on the caller's own Diary object before it goes into the intent, and it
        // stays set even when no editor class is found.
        diary.isUpdateDiary = true;
        String publishActivityPath = null;
        Intent intent = new Intent();
        intent.putExtra("data://DIARY_OBJ", diary);
        Class publishActivity = null;
        // NoteType 1 and 4 open the publish screen and 3 opens the long-note screen; any other
        // type leaves the path null, so nothing starts.
        if (diary.NoteType == 1 || diary.NoteType == 4) {
            publishActivityPath = "com.mimevio.diary.ui.activity.PublishDiaryActivity";
        } else if (diary.NoteType == 3) {
            publishActivityPath = "com.mimevio.diary.longnotes.LongNoteActivity";
        }
        if (publishActivityPath != null) {
            // The class is resolved by name at run time; if that yields null, no activity starts.
            publishActivity = ClassUtils.forName(publishActivityPath);
        }
        if (null != publishActivity) {
            intent.setClass(context, publishActivity);
            context.startActivity(intent);
        }
    }

}
