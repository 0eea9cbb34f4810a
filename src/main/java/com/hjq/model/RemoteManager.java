package com.hjq.model;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;

/** Links the backend configures: FAQ pages, guides and support groups per region. */
public class RemoteManager {
    private static final RemoteManager INSTANCE = new RemoteManager();
    private ConfigInfo configInfo = new ConfigInfo();

    public static RemoteManager getInstance() {
        return INSTANCE;
    }

    /** Empty links until load answered. */
    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public void load(LifecycleOwner owner) {
        MainFun.getInstance().request(owner, "config/remote", null, ConfigInfo.class, new OnHttpListener<HttpData<ConfigInfo>>() {
            @Override
            public void onSucceed(HttpData<ConfigInfo> result) {
                if (result.getData() != null) {
                    configInfo = result.getData();
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    public static class ConfigInfo {
        private String arFaq = "";
        private String idFaq = "";
        private String arGuide = "";
        private String arGroupLink = "";
        private String idGroupLink = "";
        private String indGroupLink = "";

        public String getArFaq() {
            return arFaq;
        }

        public String getIdFaq() {
            return idFaq;
        }

        public String getArGuide() {
            return arGuide;
        }

        public String getArGroupLink() {
            return arGroupLink;
        }

        public String getIdGroupLink() {
            return idGroupLink;
        }

        public String getIndGroupLink() {
            return indGroupLink;
        }
    }
}
