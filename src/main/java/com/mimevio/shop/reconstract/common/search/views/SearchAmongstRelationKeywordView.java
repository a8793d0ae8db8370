/*
 * Shows eight related search keywords and turns a tap on any of them into tracking, an EventBus
 * event and a callback. setData copies the entity's keywords, context values and listener into
 * fields. onClick maps the tapped view to a zero-based position, and both trackKeywordClick and
 * the listener read keywords at that position. setData must have accepted at least eight keywords
 * before any tap, since onClick indexes the list directly.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.manager.SearchController;
import com.mimevio.shop.reconstract.common.search.model.KeyWordClickEvent;
import com.mimevio.shop.reconstract.common.search.model.SearchAmongstKeywordEntity;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.widget.YMTLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键词展示Item
 *
 */
public class SearchAmongstRelationKeywordView extends YMTLinearLayout {

  @BindView(R.id.tv_search_amongst_relational_keyword_1)
  TextView keyword1_TV;
  @BindView(R.id.tv_search_amongst_relational_keyword_2)
  TextView keyword2_TV;
  @BindView(R.id.tv_search_amongst_relational_keyword_3)
  TextView keyword3_TV;
  @BindView(R.id.tv_search_amongst_relational_keyword_4)
  TextView keyword4_TV;
  @BindView(R.id.tv_search_amongst_relational_keyword_5)
  TextView keyword5_TV;
  @BindView(R.id.tv_search_amongst_relational_keyword_6)
  TextView keyword6_TV;
  @BindView(R.id.tv_search_amongst_relational_keyword_7)
  TextView keyword7_TV;
  @BindView(R.id.tv_search_amongst_relational_keyword_8)
  TextView keyword8_TV;

  @BindView(R.id.ll_search_amongst_relational_keyword_line_1)
  LinearLayout line1_LL;
  @BindView(R.id.ll_search_amongst_relational_keyword_line_2)
  LinearLayout line2_LL;
  @BindView(R.id.ll_search_amongst_relational_keyword_line_3)
  LinearLayout line3_LL;
  @BindView(R.id.ll_search_amongst_relational_keyword_line_4)
  LinearLayout line4_LL;


  /**
   * Taken from the entity in setData; when it is null, taps are only tracked and posted.
   */
  SearchRelationalKeywordView.KeywordClickListener keywordClickListener;

  /**
   * Latest accepted keywords in display order; entry i backs the text view numbered i+1.
   */
  List<String> keywords = new ArrayList<>();

  /**
   * Starts from the entity's ref_keywords, and setData then appends every keyword to it.
   */
  String refKeywords = "";
  /**
   * Stays "0" until setData copies the entity's value.
   */
  String moduleIndex = "0";
  String curKeyword = "";

  /**
   * Copied from the entity and passed to the tracker with each click.
   */
  int index = 0;

  /**
   * Keyword of the most recent tap, set in trackKeywordClick.
   */
  String clickedKeyword = "";

  public SearchAmongstRelationKeywordView(Context context) {
    super(context);
  }

  public SearchAmongstRelationKeywordView(final Context context,
                                          final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initViews() {
    contentView = inflate(mContext,
        R.layout.layout_search_relational_amongst_keyword_view, this);
    ButterKnife.bind(this);
  }

  public void setData(SearchAmongstKeywordEntity mData) {

    // Fewer than eight keywords, or a null list, leaves every field and view unchanged, so the
    // view keeps showing its earlier content.
    if (mData.keywords == null || mData.keywords.size() < 8) {
      return;
    }

    curKeyword = mData.curKeyword;
    refKeywords = mData.ref_keywords;
    moduleIndex = mData.moduleIndex;
    index = mData.index;

    // Clears the list before copying, so it never mixes two calls' entries. A list longer than
    // eight is kept whole even though only eight are shown.
    keywords.clear();
    keywords.addAll(mData.keywords);

    // Each keyword is appended with a trailing space: ref_keywords "x " with keywords a to h gives
    // "x a b c d e f g h ".
    for (int i = 0; i < this.keywords.size(); i++) {
      refKeywords +=
              this.keywords.get(i)
                      + " ";
    }

    keyword1_TV.setText(mData.keywords.get(0));
    keyword2_TV.setText(mData.keywords.get(1));
    keyword3_TV.setText(mData.keywords.get(2));
    keyword4_TV.setText(mData.keywords.get(3));

    keyword5_TV.setText(mData.keywords.get(4));
    keyword6_TV.setText(mData.keywords.get(5));
    keyword7_TV.setText(mData.keywords.get(6));
    keyword8_TV.setText(mData.keywords.get(7));

    // The listener comes from the entity on every call, so a null there replaces an earlier
    // listener.
    setKeywordClickListener(mData.listener);
  }

  @OnClick({R.id.tv_search_amongst_relational_keyword_1, R.id.tv_search_amongst_relational_keyword_2,
          R.id.tv_search_amongst_relational_keyword_3, R.id.tv_search_amongst_relational_keyword_4,
          R.id.tv_search_amongst_relational_keyword_5, R.id.tv_search_amongst_relational_keyword_6,
          R.id.tv_search_amongst_relational_keyword_7, R.id.tv_search_amongst_relational_keyword_8})
  public void onClick(View view) {

    // Replaces the curKeyword copied in setData with the search controller's current keyword, so
    // tracking reports the keyword in effect at tap time.
    curKeyword = SearchController.currentKeyword;

    // Every case tracks first and then hands the listener the keyword at the same position, from 0
    // for the first view up to 7 for the eighth.
    switch (view.getId()) {

      case R.id.tv_search_amongst_relational_keyword_1:
        trackKeywordClick(0);
        if (keywordClickListener != null) {
          keywordClickListener.keywordClick(keywords.get(0));
        }
        break;
      case R.id.tv_search_amongst_relational_keyword_2:
        trackKeywordClick(1);
        if (keywordClickListener != null) {
          keywordClickListener.keywordClick(keywords.get(1));
        }
        break;
      case R.id.tv_search_amongst_relational_keyword_3:
        trackKeywordClick(2);
        if (keywordClickListener != null) {
          keywordClickListener.keywordClick(keywords.get(2));
        }
        break;
      case R.id.tv_search_amongst_relational_keyword_4:
        trackKeywordClick(3);
        if (keywordClickListener != null) {
          keywordClickListener.keywordClick(keywords.get(3));
        }
        break;
      case R.id.tv_search_amongst_relational_keyword_5:
        trackKeywordClick(4);
        if (keywordClickListener != null) {
          keywordClickListener.keywordClick(keywords.get(4));
        }
        break;
      case R.id.tv_search_amongst_relational_keyword_6:
        trackKeywordClick(5);
        if (keywordClickListener != null) {
          keywordClickListener.keywordClick(keywords.get(5));
        }
        break;
      case R.id.tv_search_amongst_relational_keyword_7:
        trackKeywordClick(6);
        if (keywordClickListener != null) {
          keywordClickListener.keywordClick(keywords.get(6));
        }
        break;
      case R.id.tv_search_amongst_relational_keyword_8:
        trackKeywordClick(7);
        if (keywordClickListener != null) {
          keywordClickListener.keywordClick(keywords.get(7));
        }
        break;
    }
  }

  public void setKeywordClickListener(
          SearchRelationalKeywordView.KeywordClickListener keywordClickListener) {
    this.keywordClickListener = keywordClickListener;
  }

  /**
   * position is zero-based and must be below keywords.size().
   */
  private void trackKeywordClick(int position) {


    clickedKeyword = keywords.get(position);

    // Reports the current keyword, the tapped keyword, the index copied in setData, and the
    // position.
    SearchTracker.getInstance().trackRefKeywordClick(curKeyword, clickedKeyword, index, position);

    // Posts the tapped keyword on the default EventBus, so any registered subscriber for
    // KeyWordClickEvent receives it.
    KeyWordClickEvent kwe = new KeyWordClickEvent();
    kwe.keyWord = clickedKeyword;
    EventBus.getDefault().post(kwe);
  }
}
