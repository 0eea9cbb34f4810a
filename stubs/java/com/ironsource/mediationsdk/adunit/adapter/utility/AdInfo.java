// Stand-in for IronSource's AdInfo (the real SDK is not served by any registry).
package com.ironsource.mediationsdk.adunit.adapter.utility;

import com.ironsource.mediationsdk.impressionData.ImpressionData;

public class AdInfo {
    private String auctionId = "";
    private String adUnit = "";
    private String adNetwork = "";
    private String instanceName = "";
    private String instanceId = "";
    private String country = "";
    private String precision = "";
    private double revenue;

    public AdInfo() {
    }

    public AdInfo(ImpressionData data) {
        this(data.getAuctionId(), data.getAdUnit(), data.getAdNetwork(), data.getInstanceName(),
                data.getInstanceId(), data.getCountry(), data.getPrecision(),
                data.getRevenue());
    }

    public AdInfo(String auctionId, String adUnit, String adNetwork, String instanceName,
                  String instanceId, String country, String precision, double revenue) {
        this.auctionId = auctionId;
        this.adUnit = adUnit;
        this.adNetwork = adNetwork;
        this.instanceName = instanceName;
        this.instanceId = instanceId;
        this.country = country;
        this.precision = precision;
        this.revenue = revenue;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getCountry() {
        return country;
    }

    public String getPrecision() {
        return precision;
    }

    public double getRevenue() {
        return revenue;
    }
}
