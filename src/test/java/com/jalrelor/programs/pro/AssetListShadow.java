/*
 * Makes Robolectric's asset listing return one name per direct child of a folder. It takes the
 * real native listing and cuts each entry to its first path segment. It then merges the duplicates
 * that cutting produces.
 */
package com.jalrelor.programs.pro;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.TreeSet;

/**
 * Host fix, not app code: Robolectric 4.18.1 lists every file below an asset folder
 * ("Loops/For_Loop.c"), where a device lists the folder's own entries ("Loops").
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] entries = ShadowArscAssetManager14.nativeList(ptr, path);
        // A null listing is passed through unchanged.
        if (entries == null) return null;
        TreeSet<String> names = new TreeSet<>();
        // The TreeSet both removes repeated folder names and returns them in sorted order.
        for (String entry : entries) names.add(entry.split("/")[0]);
        return names.toArray(new String[0]);
    }
}
