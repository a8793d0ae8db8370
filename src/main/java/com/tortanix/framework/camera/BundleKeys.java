/*
 * Namespaced string keys for folder name, folder location and public temp entries.
 */
package com.tortanix.framework.camera;

public interface BundleKeys {
    String FOLDER_NAME = "com.tortanix.folder_name";
    String FOLDER_LOCATION = "com.tortanix.folder_location";
    String PUBLIC_TEMP = "com.tortanix.public_temp";
}
