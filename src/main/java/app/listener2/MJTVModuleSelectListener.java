package app.listener2;

import com.telvario.magic.bean.MJTVModuleDataModel;
import com.telvario.magic.bean.MJTVModuleListDataModel;

/**
 * A tap on one item of a home-feed module: the module, the item and its position in the module.
 */
public interface MJTVModuleSelectListener {
    void onModuleClick(MJTVModuleListDataModel module, MJTVModuleDataModel item, int position);
}
