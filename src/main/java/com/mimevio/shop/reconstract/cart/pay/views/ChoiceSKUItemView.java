/*
 * One row of the spec picker. It shows a spec name and a radio button for each WrapGenre value,
 * laid out in a FlowRadioGroupView. setData builds the buttons once. updateStockState and
 * checkSelected then enable and check them by matching positions in genres. Checked-state changes
 * go to OnChoiceSKUItemViewClick as choose or unchoose events, and checkedIndex remembers which
 * position is selected.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;
import com.mimevio.shop.reconstract.widgets.FlowRadioGroupView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 选择规格的每一条item
 */
public class ChoiceSKUItemView extends LinearLayout {

    @BindView(R.id.tv_skuGenre)
    TextView tvSkuGenreName;
    @BindView(R.id.flow_radiogroup)
    FlowRadioGroupView flowRadiogroup;


    private Context context;
    private View contentView;
    /**
     * -1 means no button is checked. Otherwise it holds a list position, which is also that
     * button's view id.
     */
    private int checkedIndex = -1;
    private String skuName;
    OnChoiceSKUItemViewClick listener;
    WrapGenre selectedGenre;
    /**
     * The button list in flowRadiogroup matches this list index for index. updateStockState,
     * checkSelected and getGenre all depend on that order.
     */
    List<WrapGenre> genres = new ArrayList<WrapGenre>();


    public ChoiceSKUItemView(Context context) {
        super(context);
        init(context);
    }

    public ChoiceSKUItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.include_choice_sku_item_layout, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(contentView, params);

        // The content is added as a child with full width, so binding goes against contentView
        // rather than this.
        ButterKnife.bind(this, contentView);

        setCheckListener();
    }

    /**
     * 设置原始数据，只能调用一次
     */
    public void setData(String skuName, List<WrapGenre> genres, WrapGenre selectedGenre) {
        this.genres = genres;
        this.skuName = skuName;
        this.selectedGenre = selectedGenre;

        // Example: with no selection passed in and genres holding exactly one value, that value
        // becomes the selection, so checkSelected can check it when it has stock.
        if (this.selectedGenre == null) {
            if (this.genres.size() == 1) {
                this.selectedGenre = this.genres.get(0);
            }
        }

        tvSkuGenreName.setText(this.skuName);


        addGenreButtons(this.genres);
    }

    /**
     * 更新库存状态
     */
    public void updateStockState(TreeSet<WrapGenre> stockedGenres) {

        // Child i is assumed to be the button for genres.get(i). This holds while addGenreButtons
        // is the only code adding children.
        for (int i = 0, size = genres.size(); i < size; ++i) {
            WrapGenre genre = genres.get(i);

            // TreeSet.contains matches through the set's ordering. The stocked copy is then
            // fetched so its totalStock, not the local entry's, decides whether the button is
            // enabled.
            if (stockedGenres.contains(genre)) {
                WrapGenre wrapGenre = findGenreInSet(genre, stockedGenres);
                // A value found in the set is enabled only when its totalStock is above zero;
                // values missing from the set are disabled.
                flowRadiogroup.getChildAt(i).setEnabled(wrapGenre.totalStock > 0);
            } else {
                flowRadiogroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    /**
     * 检测传进来的已选项，置选中状态
     */
    public void checkSelected() {
        if (selectedGenre != null) {
            // The search matches on value and stops at the first match. A match with totalStock of
            // zero or less is left unchecked, and checkedIndex keeps its old value.
            for (int i = 0, size = genres.size(); i < size; ++i) {
                WrapGenre wrapGenre = genres.get(i);
                if (wrapGenre.value.equals(selectedGenre.value)) {
                    if (wrapGenre.totalStock > 0) {
                        flowRadiogroup.check(i);
                        checkedIndex = i;
                    }
                    break;
                }
            }
        }
    }

    /**
     * 从集合中查找wrapGenre
     */
    private WrapGenre findGenreInSet(WrapGenre wrapGenre, TreeSet<WrapGenre> genreSet) {
        // The loop uses equals, unlike TreeSet.contains, which uses ordering. If no element is
        // equal, the code falls back to a new WrapGenre below.
        for (WrapGenre gen : genreSet) {
            if (gen.equals(wrapGenre)) {
                return gen;
            }
        }
        // The fallback is built from skuName and the entry's value and pic only.
        return new WrapGenre(skuName, wrapGenre.value, wrapGenre.pic);
    }

    private void addGenreButtons(final List<WrapGenre> genres) {
        int index = 0;
        for (WrapGenre wrapGenre : genres) {
            RadioButton skuItem =
                    (RadioButton) LayoutInflater.from(context).inflate(R.layout.include_chloice_sku_radiobtn_view, null);
            skuItem.setText(wrapGenre.value);
            // The button id is its position, 0 to size minus 1. That is what lets the check
            // listener turn an id straight back into a genres index and a child index.
            skuItem.setId(index);
            skuItem.setEnabled(wrapGenre.totalStock > 0);

            flowRadiogroup.addView(skuItem, getDefulatLayoutParams());

            skuItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the already-checked position clears the group. That fires the check
                    // listener with -1, which returns at once. Any other tap records its position
                    // as checkedIndex.
                    if (view.getId() == checkedIndex) {
                        flowRadiogroup.clearCheck();
                    } else {
                        checkedIndex = view.getId();
                    }
                }
            });

            index++;
        }
    }


    private RadioGroup.LayoutParams getDefulatLayoutParams() {
        RadioGroup.LayoutParams params =
                new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.MATCH_PARENT);
        // Each button gets a 30-pixel gap on its right and bottom, which spaces buttons apart when
        // the flow group wraps them.
        params.setMargins(0, 0, 30, 30);

        return params;
    }

    private void setCheckListener() {
        flowRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int viewId) {

                // clearCheck reports -1, and there is no button at that index, so the call returns
                // before getChildAt.
                if (viewId == -1)
                    return;

                // viewId doubles as the child index here because ids were set to list positions.
                RadioButton radio = (RadioButton) radioGroup.getChildAt(viewId);
                WrapGenre genre;

                if (radio.isChecked()) {
                    genre = getGenre(viewId);
                    if (listener != null) {
                        listener.onChoice(genre);
                    }
                } else {
                    // The genre reported as unchosen comes from the stored checkedIndex, not from
                    // viewId, and the index is then reset to -1.
                    genre = getGenre(checkedIndex);
                    if (listener != null) {
                        listener.onUnChoice(genre);
                    }
                    checkedIndex = -1;
                }
            }
        });
    }

    private WrapGenre getGenre(int viewId) {
        // The shared list entry itself is changed. Its key is set to this row's spec name so
        // listeners can tell which spec the value belongs to.
        WrapGenre genre = genres.get(viewId);
        genre.key = skuName;
        return genre;
    }


    public void setOnChoiceSKUItemViewClick(OnChoiceSKUItemViewClick listener) {
        this.listener = listener;
    }

    public interface OnChoiceSKUItemViewClick {
        void onChoice(WrapGenre genre);

        void onUnChoice(WrapGenre genre);
    }

}
