package artitem;

import com.telvario.magic.art.entity.ArtBanner;
import com.telvario.magic.art.entity.InsDetailInfo;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Header row of the institution detail list (banner, name, score, address, tags).
 */
public class OrgHeaderItem implements InstitutionDetailItem {

    public final String name;
    private final InsDetailInfo info;

    public OrgHeaderItem(InsDetailInfo info) {
        this.info = info;
        this.name = info.orgName;
    }

    @Override
    public int getItemType() {
        return TYPE_HEADER;
    }

    public String getOrgId() {
        return info.orgId;
    }

    public String getPhone() {
        return info.orgContactTel;
    }

    public List<ArtBanner> getBanners() {
        return info.bannerList == null ? new ArrayList<>() : info.bannerList;
    }

    public List<String> getTags() {
        return info.orgLabelList;
    }

    public float getScore() {
        return info.orgScore;
    }

    public String getScoreText() {
        return info.orgScore + "分";
    }

    public String getCommentText() {
        return info.commentsCount + "条评价";
    }

    public String getAddress() {
        return info.addrDetail;
    }

    public String getArea() {
        return info.addrCounty;
    }

    public String getDirection() {
        return info.categorySecondName;
    }

    public String getSearchCity() {
        return info.addrCityCode;
    }

    public String getSearchArea() {
        return info.addrCountyCode;
    }

    public String getSearchDirection() {
        return info.categorySecond;
    }

    public double getLatitude() {
        return info.addrLat;
    }

    public double getLongitude() {
        return info.addrLng;
    }

    public String getLocationName() {
        return info.addrDetail;
    }
}
