/*
 * Displays a block of eight related search keywords and reports them to the search tracker.
 * setKeywords fills the list and the eight text views, or hides the block when fewer than eight
 * words arrive. Tapping a keyword passes its text to the SearchFilterClickListener set by
 * setListener, and the tap is logged together with refKeyword. getRefKeyword returns the stored
 * keywords as one space-separated string for tracking.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.listener.SearchFilterClickListener;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchRelationalKeywordView extends YMTLinearLayout implements View.OnClickListener {
        @BindView(R.id.tv_search_relational_keyword_1)
        TextView keyword1_TV;
        @BindView(R.id.tv_search_relational_keyword_2)
        TextView keyword2_TV;
        @BindView(R.id.tv_search_relational_keyword_3)
        TextView keyword3_TV;
        @BindView(R.id.tv_search_relational_keyword_4)
        TextView keyword4_TV;
        @BindView(R.id.ll_search_relational_keyword_1ine_1)
        LinearLayout line1_LL;
        @BindView(R.id.tv_search_relational_keyword_5)
        TextView keyword5_TV;
        @BindView(R.id.tv_search_relational_keyword_6)
        TextView keyword6_TV;
        @BindView(R.id.tv_search_relational_keyword_7)
        TextView keyword7_TV;
        @BindView(R.id.tv_search_relational_keyword_8)
        TextView keyword8_TV;
        @BindView(R.id.ll_search_relational_keyword_1ine_2)
        LinearLayout line2_LL;

        /**
         * Holds every word from the last accepted setKeywords call, which may be more than the
         * eight shown.
         */
        List<String> keywords = new ArrayList<>();
        /**
         * The search term that produced these related words; it is sent with both the show and the
         * click tracking.
         */
        String refKeyword = "";

        public interface KeywordClickListener {
                void keywordClick(String word);
        }

        @Override
        protected void initViews() {
                contentView =
                                inflate(mContext, R.layout.layout_search_relational_keyword_view, this);
                ButterKnife.bind(this);
        }



        public SearchRelationalKeywordView(Context context) {
                super(context);
        }

        public SearchRelationalKeywordView(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        /**
         * May be null; in that case onClick only tracks the tap.
         */
        SearchFilterClickListener listener;

        /**
         * With fewer than eight words, the view is hidden and the earlier keywords and refKeyword
         * stay unchanged. With eight or more, the list is replaced, the show event is tracked, and
         * the first eight words fill the text views in order. Each view then gets this as its
         * click listener. Any extra words are kept only for getRefKeyword.
         */
        public void setKeywords(List<String> words, String refKeyword) {
                if (words.size() < 8) {
                        setVisibility(GONE);
                } else {
                        setVisibility(VISIBLE);
                        keywords.clear();

                        keywords.addAll(words);
                        this.refKeyword = refKeyword;
                        SearchTracker.getInstance().trackRefKeywordShow(this.refKeyword, getRefKeyword(), 1);
                        keyword1_TV.setText(keywords.get(0));
                        keyword2_TV.setText(keywords.get(1));
                        keyword3_TV.setText(keywords.get(2));
                        keyword4_TV.setText(keywords.get(3));
                        keyword5_TV.setText(keywords.get(4));
                        keyword6_TV.setText(keywords.get(5));
                        keyword7_TV.setText(keywords.get(6));
                        keyword8_TV.setText(keywords.get(7));
                        keyword1_TV.setOnClickListener(this);
                        keyword2_TV.setOnClickListener(this);
                        keyword3_TV.setOnClickListener(this);
                        keyword4_TV.setOnClickListener(this);
                        keyword5_TV.setOnClickListener(this);
                        keyword6_TV.setOnClickListener(this);
                        keyword7_TV.setOnClickListener(this);
                        keyword8_TV.setOnClickListener(this);
                }


        }

        /**
         * Joins all stored keywords with single spaces and no trailing space. For ["a","b","c"]
         * the loop builds "a ", then "a b ", then "a b c". Returns "" when the list is empty.
         */
        public String getRefKeyword() {
                String refKeywords = "";
                for (int i = 0; i < keywords.size(); i++) {
                        refKeywords = refKeywords + keywords.get(i) + (i == keywords.size() - 1 ? "" : " ");
                }

                return refKeywords;
        }

        /**
         * Only the eight keyword views get this listener, so v is always a TextView. The listener
         * receives the text exactly as shown, while tracking uses the trimmed text.
         */
        @Override
        public void onClick(View v) {
                TextView textView = (TextView) v;
                if (listener != null)
                        listener.relationalKeywordClick(((TextView) v).getText().toString());

                SearchTracker.getInstance().trackRefKeywordClick(refKeyword, textView.getText().toString().trim(), 1,0);

        }

        public void setListener(SearchFilterClickListener listener) {
                this.listener = listener;
        }
}
