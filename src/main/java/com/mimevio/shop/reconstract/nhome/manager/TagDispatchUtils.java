/*
 * Builds web addresses from home page labels and opens them through WebPageLoader. Product and
 * guess labels share one query-string format. Diary labels pick a path segment by type and end it
 * with either the label's id or its name.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import android.content.Context;

import com.mimevio.shop.reconstract.nhome.model.HomeGuessLabelEntity;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessLikeDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeHasBuyDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeNewProductDataItem;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;

/**
 * @desc 跳转到h5页面时，会将跳转url处理
 */
public class TagDispatchUtils {

    private static final String productCombination = "http://jyh.mall.example/tagProduct?tagType=";

    private static final String notesHead = "diary.mall.example/forBuyerApp/";
    private static final String notesLocal = "tags/local/";
    private static final String notesCategory = "tags/category/";
    private static final String notesBrand = "tags/brand/";
    private static final String notesActivity = "activity/details/";
    private static final String notesRecommend = "tags/recommend/";
    private static final String notesCustom = "tags/custom/";
    private static final String notesCustomRecommend = "tags/custom/recommend/";

    public static void dispatchProductTagJump(Context mContext, HomeNewProductDataItem.NewProductLabel dataItem){

        // The label's name fills both tagName and title, needJumpFlag is fixed at 1, and the name
        // is also the page title.
        String url = productCombination+dataItem.type
                + "&tagValue=" + dataItem.value
                + "&tagName=" + dataItem.name+"&title="+dataItem.name+"&needJumpFlag=1";
        WebPageLoader.getInstance().openWebPage(mContext, url,dataItem.name);
    }

    public static void dispatchGuessTagJump(Context mContext, HomeGuessLabelEntity dataItem){
        // Same address and title as dispatchProductTagJump, built from a HomeGuessLabelEntity.
        String url = productCombination+dataItem.type
                + "&tagValue=" + dataItem.value
                + "&tagName=" + dataItem.name+"&title="+dataItem.name+"&needJumpFlag=1";
        WebPageLoader.getInstance().openWebPage(mContext, url,dataItem.name);

    }

    /**
     * 跳转到日记页面
     * @param noteLabel
     */
    public static void dispatchNotesTagJump(Context mContext, HomeHasBuyDataItem.NoteLabel noteLabel){
        // When id is 0 the label's name ends the path; otherwise the id is appended to an empty
        // string, so id 42 gives "42".
        String name = "";
        String url = "";
        if (noteLabel.id == 0){//即接口获取到的id值为0
            name = noteLabel.name;
        } else {
            name +=noteLabel.id;
        }

        // Types 1 to 7 each add their own segment; type 5 appends no name, and any other type
        // leaves url empty.
        switch (noteLabel.type) {
            case 1:

                url = notesHead
                        + notesLocal
                        + name;

                break;
            case 2:
                url = notesHead
                        + notesCategory
                        + name;

                break;
            case 3:
                // For example type 3 with id 42 gives notesHead, then the brand segment, then 42.
                url = notesHead
                        + notesBrand
                        + name;


                break;
            case 4:
                url = notesHead
                        + notesActivity
                        + name;

                break;
            case 5:
                url = notesHead
                        + notesRecommend;

                break;
            case 6:
                url = notesHead
                        + notesCustom
                        + name;

                break;
            case 7:
                url = notesHead
                        + notesCustomRecommend
                        + name;

                break;

        }

        // An empty url, from an unlisted type, opens nothing; the page title is the label's name
        // even when the id was used in the path.
        if (url != null && !url.isEmpty()) {
            WebPageLoader.getInstance().openWebPage(mContext, url,noteLabel.name);
        }

    }

}
