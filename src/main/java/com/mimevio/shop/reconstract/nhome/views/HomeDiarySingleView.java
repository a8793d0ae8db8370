/*
 * A card for one diary topic that shows the theme, user and note counts, and up to four images.
 * bindData stores the entity and fills the texts and images. Clicking an image, or the card
 * itself, goes through onClick to onPicClicked with an image index. onPicClicked opens the topic
 * web page for that image and sends a tracking event. The stored diary is what every click acts
 * on.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineLauncher;
import com.mimevio.shop.reconstract.nhome.model.HomeDiaryDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeType;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public class HomeDiarySingleView extends YMTLinearLayout implements View.OnClickListener {
    /**
     * Set by every bindData call, even to null, which disables all clicks.
     */
    private HomeDiaryDataItem.HomeDiaryEntity diary;
    @BindView(R.id.tv_home_diary_single_title)
    TextView title;
    @BindView(R.id.tv_home_diary_single_nums_people)
    TextView numsOfPeople;
    @BindView(R.id.tv_home_diary_single_nums_notes)
    TextView numsOfNotes;
    @BindView(R.id.iv_home_diary_single_v1)
    ImageView picOne;
    @BindView(R.id.iv_home_diary_single_v2)
    ImageView picTwo;
    @BindView(R.id.iv_home_diary_single_v3)
    ImageView picThree;
    @BindView(R.id.iv_home_diary_single_v4)
    ImageView picFour;

    public HomeDiarySingleView(Context context) {
        super(context);
    }

    public HomeDiarySingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_single_diary, this);
        ButterKnife.bind(this);
        setWhiteVertical();
        // The card itself shares this listener, so clicks outside the images fall to the default
        // branch and act as clicks on image 0.
        setOnClickListener(this);
        picOne.setOnClickListener(this);
        picTwo.setOnClickListener(this);
        picThree.setOnClickListener(this);
        picFour.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps the four image ids to indices 0–3.
        switch (v.getId()){
            case R.id.iv_home_diary_single_v1:
                onPicClicked(0);
                break;
            case R.id.iv_home_diary_single_v2:
                onPicClicked(1);
                break;
            case R.id.iv_home_diary_single_v3:
                onPicClicked(2);
                break;
            case R.id.iv_home_diary_single_v4:
                onPicClicked(3);
                break;
            default:
                onPicClicked(0);
                break;
        }
    }

    private void onPicClicked(int picPosition){
        if(diary != null && diary.list != null && !diary.list.isEmpty()){
            // An index beyond the list is ignored; for example, with 2 images, a click on the
            // third does nothing.
            if(picPosition >= 0 && picPosition < diary.list.size()) {
                // Opens the page with the diary's theme, the clicked image's pic and the diary id.
                TopicCombineLauncher.openTopicWeb(mContext, diary.theme, diary.list.get(picPosition).pic, diary.id, HomeType.TOPIC_SELECT.getTopicNoteTitle());
                //首页跟踪
                HomeTrackingFactory.getListener().onHomeWendyDiaryClick(""+diary.list.get(picPosition).id, diary.id, ""+diary.posInView, pageId);
            }
        }
    }

    /**
     * Texts and images are filled only when the diary and its list are non-null, so otherwise the
     * previous contents stay on screen. A list shorter than four leaves the remaining image views
     * as they were, and items past the fourth are ignored.
     */
    public void bindData(HomeDiaryDataItem.HomeDiaryEntity data){
        this.diary = data;
        if(diary != null && diary.list != null){
            title.setText(diary.theme);
            // Example: 12 users gives "来自12位哈尼".
            numsOfPeople.setText("来自" + diary.users + "位哈尼");
            numsOfNotes.setText(", " + diary.diarys + "篇笔记");
            for(int i = 0; i < diary.list.size(); i++){
                HomeDiaryDataItem.HomeDiaryEntity.HomeDiarySingleEntity imgItem = diary.list.get(i);
                switch (i){
                    case 0:
                        ImageLoadUtils.displayWithFallback(imgItem.pic, picOne);
                        break;
                    case 1:
                        ImageLoadUtils.displayWithFallback(imgItem.pic, picTwo);
                        break;
                    case 2:
                        ImageLoadUtils.displayWithFallback(imgItem.pic, picThree);
                        break;
                    case 3:
                        ImageLoadUtils.displayWithFallback(imgItem.pic, picFour);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
