/*
 * Bottom sheet offering to take a photo or pick one from the album. The code read from its
 * "extra_code" argument goes to the scanner screen. onCreateView inflates and binds the layout,
 * and onClick starts the chosen screen and then always dismisses the sheet.
 */
package com.mimevio.infoacqu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.imagezoom.R;

public class CustomChooseFragment extends BottomSheetDialogFragment {

    @BindView(R.color.switch_thumb_disabled_material_dark)
    TextView tvAlbum;

    @BindView(R.color.switch_thumb_disabled_material_light)
    TextView tvCancel;

    @BindView(com.mimevio.shop.R.color.specif_entity_boder_color)
    TextView tvTakePic;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragemnt_choose_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @OnClick({2131624157, 2131624158, 2131624159})
    public void onClick(View view) {
        // getArguments() must have been set before the sheet is shown. A missing key yields -1,
        // which is forwarded unchanged to the scanner screen.
        int code = getArguments().getInt("extra_code", -1);
        if (view.getId() == R.id.tv_take_pic) { //拍照
            Intent intent = new Intent(getContext(), CardScannerActivity.class);
            intent.putExtra("extra_code", code);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_album) { //从相册选择
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The pick is started on the host activity, so the result with request code 2 goes to
            // AddCardInfoActivity. The cast throws if the sheet is hosted anywhere else.
            AddCardInfoActivity activity = (AddCardInfoActivity) getContext();
            activity.startActivityForResult(intent, 2);
        }
        // Reached for every bound view, so a tap on cancel only closes the sheet.
        dismiss();
    }
}
