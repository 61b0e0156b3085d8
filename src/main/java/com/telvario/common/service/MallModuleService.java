/*
 * Empty ARouter provider interface; implementations are found through ARouter by this interface
 * type.
 */
package com.telvario.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MallModuleService extends IProvider {

}
