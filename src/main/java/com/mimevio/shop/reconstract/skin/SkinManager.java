/*
 * Downloads and applies a remote skin package and resolves the skin's image paths and colors.
 * fetchSkinConfig asks the server for a zip URL and an apply flag, and downloadSkinZip then either
 * downloads the zip or reuses a cached copy. unzipSkin extracts it, and the skins parsed from
 * home_skin.json become pendingSkins. Callers register a SkinCallback per tag. Each pending skin
 * that matches a registered tag is passed to that callback, whether the registration comes before
 * the download (via applyPendingSkins) or after it (inside registerSkinCallback). The static
 * skinDirPath is shared with the image-path helpers, and the manager registers itself for the
 * pull-to-refresh header skin.
 */
package com.mimevio.shop.reconstract.skin;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshConfig;
import com.mimevio.diary.diaryutils.DownloadHelper;
import com.mimevio.shop.MimevioApplication;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.http.model.NewBaseResult;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.ZipUtils;

import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkinManager implements SkinCallback<AppSkinEntity.HeaderRefreshSkin>{
    private static SkinManager instance;

    /**
     * Stays empty until unzipSkin both extracts a zip and finds its home_skin.json. While it is
     * empty, the path helpers return "" and applyPendingSkins does nothing.
     */
    private static String skinDirPath = "";

    /**
     * One entry per tag. Each holds the latest callback and the last skin given to it, so
     * registering the tag again replays that skin to the new callback.
     */
    private HashMap<String,InternalSkinEntity<AbstractSkin>> skinEntityMap = new HashMap<String,InternalSkinEntity<AbstractSkin>>();

    /**
     * Skins parsed from home_skin.json that have not yet reached a callback. unzipSkin replaces
     * the whole list rather than appending to it.
     */
    private List<AbstractSkin> pendingSkins = new ArrayList<AbstractSkin>();

    private SkinManager(){
        // The list is still empty here, so this only records the tag. The header skin is applied
        // once a download finishes.
        registerSkinCallback("header_refresh_tag",this);
    }

    public static SkinManager getInstance(){
        if(null == instance){
            instance = new SkinManager();
        }
        return instance;
    }

    public void fetchSkinConfig(){
        Map<String,String> params = new HashMap<String,String>();
        params.put("keys[0]", "skinZip");
        params.put("keys[1]","skinShouldApply");
        ApiRequests.request(ApiEndpoints.businessConfigListAltUrl, "1.0.0", params,SkinRequestEntity.class,new LegacyCallback(){
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                SkinRequestEntity requestResult = (SkinRequestEntity)result;
                // Only the string "true", in any case, starts a download. A null config, an empty
                // flag or any other value leaves the current skin as it is.
                if(null!=requestResult&&null!=requestResult.configs&& !TextUtils.isEmpty(requestResult.configs.skinShouldApply)
                    &&requestResult.configs.skinShouldApply.equalsIgnoreCase("true")){
                    downloadSkinZip(requestResult.configs.skinZip);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
            }
        });
    }

    /**
     * An existing entry is reused so that a skin it already holds is applied to the new callback
     * at once. Only if nothing was applied is the first pending skin whose equals(skinTag) holds
     * taken and removed. When a skin was applied, that object is dropped from pendingSkins so
     * applyPendingSkins does not deliver it again.
     */
    public void registerSkinCallback(String skinTag,SkinCallback skinCallback){
        if(null==skinCallback|| TextUtils.isEmpty(skinTag)){
            return;
        }
        InternalSkinEntity skinEntity = null;
        if(skinEntityMap.containsKey(skinTag)){
            skinEntity = skinEntityMap.get(skinTag);
        }
        if(skinEntity == null){
            skinEntity = new InternalSkinEntity();
        }
        skinEntity.skinCallback = skinCallback;
        boolean isSkinApplied = skinEntity.loadSkin();

        if(!isSkinApplied){
            for(int i=0;i<pendingSkins.size();i++){
                AbstractSkin savedSkin = pendingSkins.get(i);
                if(null!=savedSkin&&savedSkin.equals(skinTag)){
                    skinEntity.skinEntity = savedSkin;
                    skinEntity.loadSkin();
                    pendingSkins.remove(i);
                    break;
                }
            }
        }else{
            pendingSkins.remove(skinEntity.skinEntity);
        }
        // The entry is stored even when it has no skin yet, so that applyPendingSkins can find
        // this tag after a later download.
        skinEntityMap.put(skinTag,skinEntity);
    }

    /**
     * For each registered tag, the first pending skin that equals the tag is set on the entry and
     * applied, and it is removed only when loadSkin reports success. Pending skins with no
     * registered tag stay in the list for a later registerSkinCallback.
     */
    public void applyPendingSkins(){
        boolean isSkinApplied = false;
        if(!TextUtils.isEmpty(skinDirPath)){
            // Iterates over a copied array of the keys rather than the live key set.
            String[] skinTags = skinEntityMap.keySet().toArray(new String[0]);
            for(String tag:skinTags){
                InternalSkinEntity skinEntity = skinEntityMap.get(tag);
                for(int i=0;i<pendingSkins.size();i++){
                    AbstractSkin savedSkin = pendingSkins.get(i);
                    if(null!=savedSkin&&savedSkin.equals(tag)){
                        skinEntity.skinEntity = savedSkin;
                        isSkinApplied = skinEntity.loadSkin();
                        if(isSkinApplied){
                            pendingSkins.remove(i);
                        }
                        break;
                    }
                }
            }
        }
    }

    //图片URI
    public static String getSkinUri(String relativeImgPath){
        if(!TextUtils.isEmpty(skinDirPath)&&!TextUtils.isEmpty(relativeImgPath)){
            File skinFile = new File(skinDirPath+File.separator+relativeImgPath);
            if(skinFile.exists()){
                return "file://" + skinFile.getPath();
            }
        }
        return "";
    }
    //图片文件路径
    public static String getSkinFilePath(String relativeImgPath){
        if(!TextUtils.isEmpty(skinDirPath)&&!TextUtils.isEmpty(relativeImgPath)) {
            File skinFile = new File(skinDirPath+File.separator+relativeImgPath);
            if(skinFile.exists()){
                return skinFile.getPath();
            }
        }
        return "";
    }

    /**
     * A single leading '#' is stripped and then always added back, so "ff0000" and "#ff0000" both
     * parse to red. A color name such as "red" becomes "#red", which throws. The lone string "#"
     * becomes "##", which also throws. Empty or unparsable input gives 0, which is the same int as
     * fully transparent black.
     */
    public static int parseSkinColor(String hexColor){
        int color;
        try{
            if(!TextUtils.isEmpty(hexColor)){
                if(hexColor.startsWith("#")&&hexColor.length()>1){
                    hexColor = hexColor.substring(1);
                }
                color = Color.parseColor("#"+hexColor);
                return color;
            }
        }catch (Exception e){}
        return 0;
    }

    /**
     * Only URLs ending in .zip are handled. onErr deletes whatever file path the helper reports,
     * and onResult extracts the finished download and applies it, the same way the cached branch
     * below does.
     */
    private void downloadSkinZip(String skinZipUrl){
        if(!TextUtils.isEmpty(skinZipUrl) && skinZipUrl.endsWith(".zip")){
            DownloadHelper helper = new DownloadHelper(MimevioApplication.getInstance2()) {
                @Override
                public void onErr(String result) {
                    if(!TextUtils.isEmpty(result)){
                        File failedDownloadFile = new File(result);
                        if(failedDownloadFile.exists()){
                            failedDownloadFile.delete();
                        }
                    }
                }

                @Override
                public void onResult(String result) {
                    skinDirPath = unzipSkin(result);
                    applyPendingSkins();
                }
            };

            String otherFilesDirPath = helper.getDownloadFilePath();
            String savedSkinFilePath = helper.getGeneralSavedFilePath(skinZipUrl);
            if(!TextUtils.isEmpty(otherFilesDirPath)&&!TextUtils.isEmpty(savedSkinFilePath)){
                File otherFilesDirFile = new File(otherFilesDirPath);
                File savedSkinFile = new File(savedSkinFilePath);
                // Every entry of the helper's download directory is removed except the file this
                // URL maps to.
                deleteOtherFiles(otherFilesDirFile,savedSkinFile);
            }
            if(!TextUtils.isEmpty(savedSkinFilePath)){
                File savedSkinFile = new File(savedSkinFilePath);
                // A missing zip is fetched asynchronously and handled in onResult. A zip already
                // on disk is extracted and applied right here.
                if(!savedSkinFile.exists()){
                    helper.downSkinFile(skinZipUrl);
                }else{
                    skinDirPath = unzipSkin(savedSkinFilePath);
                    applyPendingSkins();
                }
            }
        }
    }

    /**
     * Example: /d/skin_v.zip is extracted into /d/skin_v, and that path is returned. The result is
     * "" when the path is not a .zip, when the directory can't be created, when extraction fails,
     * or when home_skin.json is missing or throws while parsing. The caller stores that "" in
     * skinDirPath.
     */
    private String unzipSkin(String sourceFilePath){
        if(!TextUtils.isEmpty(sourceFilePath) && sourceFilePath.endsWith(".zip")){
            try{
                String dirPath = sourceFilePath.substring(0,sourceFilePath.lastIndexOf('.'));
                File unzippedFile = new File(dirPath);
                if(unzippedFile.exists()){
                    // Clears the previous extraction so files from an older package can't remain
                    // beside the new ones.
                    deleteRecursively(unzippedFile);
                }
                if(unzippedFile.mkdirs()){
                    if(!ZipUtils.unzipFile(sourceFilePath,dirPath)){
                        return "";
                    }
                    Gson gson = new Gson();
                    String configPath = dirPath+File.separator+"home_skin.json";
                    File config = new File(configPath);
                    if(config.exists()){
                        FileReader configfoStream = null;
                        try{
                            configfoStream = new FileReader(config);
                            AppSkinEntity skinEntity = gson.fromJson(configfoStream, AppSkinEntity.class);
                            if(null!=skinEntity){
                                // If Gson yields null, the old pending list is kept, and the
                                // directory path is still returned.
                                pendingSkins = skinEntity.getAllSkins();
                            }
                            configfoStream.close();
                            return dirPath;
                        }catch (Exception e){
                            return "";
                        }finally{
                            if(null!=configfoStream){
                                try{
                                    configfoStream.close();
                                }catch (Exception ignored){}
                            }
                        }
                    }
                }
            }catch (Exception e){
                return "";
            }
        }
        return "";
    }

    //删除文件和文件夹
    private boolean deleteRecursively(File file){
        boolean result = false;
        if(null!=file&&file.exists()){
            File[] subFiles = file.listFiles();
            if(null!=subFiles){
                for(int i=0;i<subFiles.length;i++){
                    if(subFiles[i].isDirectory() ){
                        deleteRecursively(subFiles[i]);
                    }else{
                        subFiles[i].delete();
                    }
                }
            }
            result = file.delete();
        }
        return result;
    }

    //删除目录下其他所有文件
    private void deleteOtherFiles(File parentFile,File keepFile){
        if(null==parentFile || null==keepFile){
            return;
        }
        File[] otherFiles = parentFile.listFiles();
        if(null!=otherFiles){
            for(int i=0;i<otherFiles.length;i++){
                if(!otherFiles[i].getPath().equals(keepFile.getPath())){
                    deleteRecursively(otherFiles[i]);
                }
            }
        }
    }

    @Override
    public void applySkin(AppSkinEntity.HeaderRefreshSkin refreshSkin) {
        if(null!=refreshSkin){
            PullToRefreshConfig.getInstance().setFestivalAnims(refreshSkin.getGeneralPics(),
                    refreshSkin.interval);
            PullToRefreshConfig.getInstance().setUseActivityAnim(true);
        }
    }

    /**
     * Pairs a tag's callback with its skin. loadSkin calls applySkin and returns true only when
     * both are set.
     */
    static class InternalSkinEntity<S extends AbstractSkin>{
        S skinEntity;
        public SkinCallback<S> skinCallback;

        public boolean loadSkin(){
            boolean isSkinApplied = false;
            if(null!=skinCallback && null!=skinEntity){
                skinCallback.applySkin(skinEntity);
                isSkinApplied = true;
            }
            return isSkinApplied;
        }
    }

    /**
     * Response shape for fetchSkinConfig. The fields of configs carry the two keys named in the
     * request.
     */
    public static class SkinRequestEntity extends NewBaseResult{
        public SkinRequest configs;
    }

    public static class SkinRequest implements Serializable{
        public String skinZip;
        public String skinShouldApply;
    }
}
