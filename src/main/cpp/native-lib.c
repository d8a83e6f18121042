#include <jni.h>

/* The URLs are a build setting (ads.url and update.url in pom.xml). */
#ifndef ADS_URL
#define ADS_URL "http://127.0.0.1:8765/ads.json"
#endif
#ifndef UPDATE_URL
#define UPDATE_URL "http://127.0.0.1:8765/update.json"
#endif

JNIEXPORT jstring JNICALL
Java_com_quatetia_urdustickersforwhatsapp_activities_UduWASplashScreen_getAdsUrl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, ADS_URL);
}

JNIEXPORT jstring JNICALL
Java_com_quatetia_urdustickersforwhatsapp_activities_UduWASplashScreen_getUpdateUrl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, UPDATE_URL);
}
