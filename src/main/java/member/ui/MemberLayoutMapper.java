/*
 * Maps a numeric member item type to a layout resource id; any type not listed falls back to
 * member_item_none.
 */
package member.ui;

import com.telvario.magic.vip.R;

public class MemberLayoutMapper {

    public static int getItemLayout(int type) {

        int layout = R.layout.member_item_none;
        // Five types share the list layout. For example, getItemLayout(62) returns
        // member_item_with_list, while getItemLayout(2) keeps the default.
        switch (type) {
            case 1: {
                layout = R.layout.member_item_banner;
                break;
            }

            case 61: {
                layout = R.layout.member_item_member_info;
                break;
            }
            case 1115: {
                layout = R.layout.member_item_banner_adv;
                break;
            }
            case 66:
            case 14:
            case 62:
            case 67:
            case 64: {
                layout = R.layout.member_item_with_list;
                break;
            }
        }

        return layout;
    }

}
