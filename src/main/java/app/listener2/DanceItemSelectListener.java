package app.listener2;

import com.telvario.magic.bean.DanceItemBean;
import com.telvario.magic.bean.DanceSectionBean;

/**
 * A tap on one item of a dance section.
 */
public interface DanceItemSelectListener {
    void onDanceItemClick(DanceSectionBean section, DanceItemBean item, int position);
}
