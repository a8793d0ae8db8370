package com.mimevio.diary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.R;
import com.mimevio.diary.model.EventType;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.model.TagInfo;
import com.tortanix.framework.constants.IntentExtras;
import com.tortanix.framework.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * Edits the tags of one point on a photo: a price typed here, and a country, category and brand
 * picked from their lists. A new point goes back as the result "extra_data"; an existing one (edit
 * mode) is saved or deleted through an EventType on the EventBus.
 */
public class EditTagActivity extends BaseActivity implements View.OnClickListener {
    private static final int TYPE_PRICE = 0;
    private static final int TYPE_COUNTRY = 1;
    private static final int TYPE_CATEGORY = 2;
    private static final int TYPE_BRAND = 3;

    @BindView(R.id.top_layout) View topLayout;
    @BindView(R.id.et_price) EditText etPrice;
    @BindView(R.id.iv_price_clear) ImageView ivPriceClear;
    @BindView(R.id.tv_country) TextView tvCountry;
    @BindView(R.id.iv_country_clear) ImageView ivCountryClear;
    @BindView(R.id.tv_sort) TextView tvSort;
    @BindView(R.id.iv_sort_clear) ImageView ivSortClear;
    @BindView(R.id.tv_branch) TextView tvBranch;
    @BindView(R.id.iv_branch_clear) ImageView ivBranchClear;
    @BindView(R.id.tv_del) TextView tvDel;
    @BindView(R.id.tv_save) TextView tvSave;
    @BindView(R.id.tv_save_enable) TextView tvSaveEnable;
    @BindView(R.id.edit_layout) LinearLayout editLayout;
    @BindView(R.id.btn_cancel) TextView btnCancel;
    @BindView(R.id.btn_ok) TextView btnOk;

    private TagInfo tagInfo;
    private boolean editMode;
    /** The picked tags by ImageTagType (1 country, 2 category, 3 brand). */
    private final Tag[] picked = new Tag[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tag);
        ButterKnife.bind(this);

        tagInfo = (TagInfo) getIntent().getSerializableExtra("extra_data");
        if (tagInfo == null) {
            tagInfo = new TagInfo();
        }
        editMode = getIntent().getBooleanExtra(IntentExtras.EXTRA_EDIT_MODE, false);
        for (Tag tag : tagInfo.Tags) {
            if (tag.ImageTagType == TYPE_PRICE) {
                etPrice.setText(tag.TagVal);
            } else if (tag.ImageTagType >= TYPE_COUNTRY && tag.ImageTagType <= TYPE_BRAND) {
                picked[tag.ImageTagType] = tag;
            }
        }
        editLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);

        for (View v : new View[]{topLayout, ivPriceClear, tvCountry, ivCountryClear, tvSort, ivSortClear,
                tvBranch, ivBranchClear, tvDel, tvSave, btnCancel, btnOk}) {
            v.setOnClickListener(this);
        }
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        refresh();
    }

    private void refresh() {
        ivPriceClear.setVisibility(etPrice.length() > 0 ? View.VISIBLE : View.GONE);
        show(tvCountry, ivCountryClear, picked[TYPE_COUNTRY]);
        show(tvSort, ivSortClear, picked[TYPE_CATEGORY]);
        show(tvBranch, ivBranchClear, picked[TYPE_BRAND]);
        boolean hasTag = !buildTags().isEmpty();
        tvSave.setVisibility(hasTag ? View.VISIBLE : View.GONE);
        tvSaveEnable.setVisibility(hasTag ? View.GONE : View.VISIBLE);
        btnOk.setEnabled(hasTag);
    }

    private void show(TextView text, ImageView clear, Tag tag) {
        text.setText(tag != null ? tag.TagVal : "");
        clear.setVisibility(tag != null ? View.VISIBLE : View.GONE);
    }

    private List<Tag> buildTags() {
        List<Tag> tags = new LinkedList<>();
        String price = etPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(price)) {
            tags.add(new Tag(null, price, TYPE_PRICE));
        }
        for (int type = TYPE_COUNTRY; type <= TYPE_BRAND; type++) {
            if (picked[type] != null) {
                tags.add(picked[type]);
            }
        }
        return tags;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_country) {
            startActivityForResult(new Intent(this, CountryListActivity.class), TYPE_COUNTRY);
        } else if (id == R.id.tv_sort) {
            startActivityForResult(new Intent(this, CategoryListActivity.class), TYPE_CATEGORY);
        } else if (id == R.id.tv_branch) {
            startActivityForResult(new Intent(this, BrandListActivity.class), TYPE_BRAND);
        } else if (id == R.id.iv_price_clear) {
            etPrice.setText("");
        } else if (id == R.id.iv_country_clear) {
            picked[TYPE_COUNTRY] = null;
            refresh();
        } else if (id == R.id.iv_sort_clear) {
            picked[TYPE_CATEGORY] = null;
            refresh();
        } else if (id == R.id.iv_branch_clear) {
            picked[TYPE_BRAND] = null;
            refresh();
        } else if (id == R.id.tv_del) {
            EventBus.getDefault().post(new EventType("del_tag", tagInfo.firstPointX, null));
            finish();
        } else if (id == R.id.tv_save || id == R.id.btn_ok) {
            save();
        } else {
            finish();
        }
    }

    private void save() {
        List<Tag> tags = buildTags();
        if (tags.isEmpty()) {
            return;
        }
        tagInfo.Tags = tags;
        if (editMode) {
            EventBus.getDefault().post(new EventType("save_tag", tagInfo.firstPointX, tagInfo));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("extra_data", tagInfo));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && requestCode >= TYPE_COUNTRY && requestCode <= TYPE_BRAND) {
            Tag tag = (Tag) data.getSerializableExtra("tag_result");
            if (tag != null) {
                picked[requestCode] = tag;
                refresh();
            }
        }
    }
}
