// Stand-in for IronSource's ImpressionData (the real SDK is not served by any registry): the
// impression of a shown ad, carrying that ad's data.
package com.ironsource.mediationsdk.impressionData;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class ImpressionData extends AdInfo {
    public ImpressionData(AdInfo ad) {
        super(ad.getAuctionId(), ad.getAdUnit(), ad.getAdNetwork(), ad.getInstanceName(), ad.getInstanceId(),
                ad.getCountry(), ad.getPrecision(), ad.getRevenue());
    }
}
