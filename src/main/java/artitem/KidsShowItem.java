package artitem;

import com.telvario.magic.art.entity.InsDetailCuteStar;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import java.util.List;

/**
 * The "cute stars" (kids show) row.
 */
public class KidsShowItem implements InstitutionDetailItem {

    private final List<InsDetailCuteStar> stars;

    public KidsShowItem(List<InsDetailCuteStar> stars) {
        this.stars = stars;
    }

    @Override
    public int getItemType() {
        return TYPE_CUTE_STAR;
    }

    public List<InsDetailCuteStar> getStars() {
        return stars;
    }
}
