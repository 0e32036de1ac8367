/*
 * Singleton that holds a Context and checks one permission at a time through PackageManager. When
 * the permission is missing, it also asks the user for it through the activity. createInstance
 * must run before getInstance, which otherwise returns null.
 */
package com.fenbevel.aoplibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

public class SecurityCheckManager {

    /**
     * Replaced on every createInstance call; when a permission is missing it is cast to
     * AppCompatActivity, so any other Context then fails with ClassCastException.
     */
    private Context mContext;
    private static SecurityCheckManager gSecurityCheckManager;

    private SecurityCheckManager(Context context) {
        mContext = context;
    }

    /**
     * Each call stores the given context; later calls return the existing instance.
     */
    public static SecurityCheckManager createInstance(Context context) {
        // The first call builds the instance; later calls only swap in the new context, so checks
        // always use the latest one passed.
        if (gSecurityCheckManager == null) {
            gSecurityCheckManager = new SecurityCheckManager(context);
        } else {
            gSecurityCheckManager.mContext = context;
        }
        return gSecurityCheckManager;
    }

    /**
     * Returns null until createInstance has been called.
     */
    public static SecurityCheckManager getInstance() {
        return gSecurityCheckManager;
    }

    /**
     * 根据传入的String类型的权限名称，检测权限的注册情况
     * 参数说明String permissionName : 所要检测的权限名称
     * @param permissionName 传入Manifest.permission中所要检测的权限
     * @return True 已授权, false otherwise.
     */
    public boolean checkPermission(String permissionName) {
        PackageManager pkm = mContext.getPackageManager();
          /*
           * 参数permissionName 代表：传递进来的需要检测的权限名称
           * 参数mContext.getPackageName() 代表：本应用App的包名
           * checkPermission返回值为int类型的（授权返回的是0,未授权返回的是-1)
           */
        boolean checkPermissionRet = true;
        // Granted only if the result equals PERMISSION_GRANTED. Otherwise the request goes out
        // with READ_PHONE_STATE_REQUEST_CODE whatever the permission, and the user's answer
        // arrives later in the activity callback, so this call still returns false.
        if (pkm.checkPermission(permissionName, mContext.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            checkPermissionRet = false;
            //未授权时向用户弹窗申请该权限
            ActivityCompat.requestPermissions((AppCompatActivity) mContext, new String[]{permissionName}, PermissionsConstants.READ_PHONE_STATE_REQUEST_CODE);
        }
        //检测权限如果已注册，则返回校验成功的true
        return checkPermissionRet;
    }
}
