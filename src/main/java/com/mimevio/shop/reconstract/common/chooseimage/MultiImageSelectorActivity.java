package com.mimevio.shop.reconstract.common.chooseimage;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.chooseimage.model.ImageItem;
import com.mimevio.shop.reconstract.common.uploadimage.AvatarUploadManager;
import com.mimevio.shop.reconstract.common.uploadimage.UpLoadDialog;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选择图片. upload_type 0: 选中的图片作为头像上传, 成功后广播图片地址
 */
public class MultiImageSelectorActivity extends BaseActivity {

    private final List<ImageItem> images = new ArrayList<>();
    private int uploadType;
    private UpLoadDialog uploadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        uploadType = getIntent().getIntExtra("upload_type", 0);
        findViewById(R.id.iv_image_selector_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadImages();
        GridView grid = (GridView) findViewById(R.id.gv_image_selector);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageSelected(images.get(position));
            }
        });
    }

    /**
     * 按修改时间倒序读取媒体库中的图片
     */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            images.add(new ImageItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
        }
        cursor.close();
    }

    private void onImageSelected(ImageItem item) {
        if (uploadType != 0) {
            finish();
            return;
        }
        uploadDialog = new UpLoadDialog(this);
        uploadDialog.show();
        AvatarUploadManager.getInstance().uploadAvatar(this, Uri.fromFile(new File(item.path)), new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject reply = ((JSONObject) result).optJSONObject("Result");
                String url = reply == null ? "" : reply.optString("PicUrl");
                uploadDialog.dismiss();
                LocalBroadcasts.sendData("ActionUser_Avatar_Upload_Success", url);
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                uploadDialog.dismiss();
                AndroidUtils.showToastText(MultiImageSelectorActivity.this, "上传失败");
            }
        });
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView == null
                    ? (ImageView) getLayoutInflater().inflate(R.layout.adapter_item_image_selector, parent, false)
                    : (ImageView) convertView;
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(getItem(position).path)).toString(), view);
            return view;
        }
    }
}
