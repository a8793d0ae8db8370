package com.tortanix.framework.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件与base64转换
 */
public class FileBase64Utils {

  /**
   * 将文件转为base64
   * 
   * @param filePath 文件路径
   * @return 失败时返回空字符串
   */
  public static String fileToBase64(String filePath) {
    String base64 = "";
    FileInputStream inputFile = null;

    try {

      File file = new File(filePath);
      inputFile = new FileInputStream(file);
      // The file is read in one buffer; over 2 GB the int cast overflows, and one read call may
      // return fewer bytes than the file length.
      byte[] buffer = new byte[(int) file.length()];
      inputFile.read(buffer);
      inputFile.close();
      base64 = Base64.encodeToString(buffer,Base64.NO_WRAP);

    } catch (Exception e) {
      // The stream is closed in the finally block when reading throws.
      e.printStackTrace();
    } finally {
      if (inputFile != null) {
        try {
          inputFile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return base64;
  }

  /**
   * 将base64转为文件
   * 
   * @param base64Str base64字符串
   * @param filpath 目标文件存放地址 ，如：/mnt/sdcard/README.md
   * @return 返回生成文件的路径
   */
  public static String base64ToFilePath(String base64Str, String filpath) {
    File file = null;
    try {
      byte[] bytes = Base64.decode(base64Str,Base64.NO_WRAP);
      file = FileHelper.saveToFile(bytes, filpath);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // On failure the requested path is still returned, so a returned path does not prove the file
    // was written.
    return file !=  null ? file.getPath() : filpath;
  }

}
