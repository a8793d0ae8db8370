/*
 * Builds Diary objects for publishing: createDiary sets the note type, then fillDefaults stamps
 * device, push client, user and platform fields. fillDefaults also works on an existing Diary and
 * overwrites those fields, including NoteId and NoteInfo.
 */
package com.mimevio.diary.data;

import android.os.Build;

import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.NoteInfo;
import com.tortanix.framework.app.App;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;

public class DiaryFactory {
    public static Diary createDiary(int noteType) {
        Diary diary = new Diary();
        diary.NoteType = noteType;

        fillDefaults(diary);

        return diary;
    }

    public static void fillDefaults(Diary diary) {

        diary.Imei = DensityUtils.getImei(App.getInstance());
        diary.Ip = DensityUtils.getIpAddress(App.getInstance());

        diary.CkId = PreferenceUtil.getString("GETUI_PUSH_CLIENT_ID", null);

        // A user id that does not parse as an int becomes -1.
        diary.UserId = StringUtils.toInt(UserSession.getInstance().getAccountInfo().getUserId(), -1);
        diary.UserName = UserSession.getInstance().getAccountInfo().getNickname();
        diary.UserType = 0;
        diary.NoteSource = 0;
        // The id is the current epoch milliseconds as a string, so two diaries built in the same
        // millisecond get the same id.
        diary.NoteId = "" + System.currentTimeMillis();

        diary.OsVer = Build.VERSION.RELEASE;
        diary.Os = "android";

        diary.NoteInfo = new NoteInfo();
    }

}
