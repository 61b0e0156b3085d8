package com.telvario.magic.live2;

import static org.junit.Assert.assertEquals;

import com.telvario.magic.live2.entity.ImgTxtLiveBean;
import com.telvario.magic.live2.entity.ImgTxtLiveImgBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class ImgTxtLiveBeanTest {

    @Test
    public void contentEntriesPickLayoutByPictureCountAndAdvertsTheAdLayout() {
        ImgTxtLiveBean bean = new ImgTxtLiveBean();
        assertEquals(1, bean.getItemType());
        bean.pic = new ArrayList<>();
        assertEquals(1, bean.getItemType());
        bean.pic.add(new ImgTxtLiveImgBean());
        assertEquals(2, bean.getItemType());
        bean.pic = Arrays.asList(new ImgTxtLiveImgBean(), new ImgTxtLiveImgBean());
        assertEquals(3, bean.getItemType());
        bean.adType = 3;
        assertEquals(4, bean.getItemType());
    }
}
