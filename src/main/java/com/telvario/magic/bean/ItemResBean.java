/*
 * One resource item with public string fields, compared by value. equals and hashCode use the same
 * 17 fields, so equal items always hash alike.
 */
package com.telvario.magic.bean;

import java.util.Objects;

public class ItemResBean {

  public String markSort;
  public String modifyTime;
  public String type;
  public String resId;
  public String duration;
  public String businessKey;
  public String alyId;
  public String playNumber;
  public String descript;
  public String sort;
  public String title;
  public String bundleId;
  public String alyUrl;
  public String enable;
  public String freeScope;
  public String id;
  public String createTime;
  public String cmNumber;

  /**
   * Uses getClass, so a subclass instance never equals an ItemResBean even when the fields match.
   * Objects.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ItemResBean itemResBean = (ItemResBean) o;
    // duration is left out here and in hashCode, so two items that differ only in duration are
    // equal.
    return Objects.equals(alyId, itemResBean.alyId)
        && Objects.equals(alyUrl, itemResBean.alyUrl)
        && Objects.equals(bundleId, itemResBean.bundleId)
        && Objects.equals(businessKey, itemResBean.businessKey)
        && Objects.equals(cmNumber, itemResBean.cmNumber)
        && Objects.equals(createTime, itemResBean.createTime)
        && Objects.equals(descript, itemResBean.descript)
        && Objects.equals(enable, itemResBean.enable)
        && Objects.equals(freeScope, itemResBean.freeScope)
        && Objects.equals(id, itemResBean.id)
        && Objects.equals(markSort, itemResBean.markSort)
        && Objects.equals(modifyTime, itemResBean.modifyTime)
        && Objects.equals(playNumber, itemResBean.playNumber)
        && Objects.equals(resId, itemResBean.resId)
        && Objects.equals(sort, itemResBean.sort)
        && Objects.equals(title, itemResBean.title)
        && Objects.equals(type, itemResBean.type);
  }

  /**
   * Objects.hash starts at 1 and, for each field in order, multiplies the running value by 31 and
   * adds that field's hash, counting null as 0; with every field null the result is 31 to the 17th
   * power, wrapped to int. The fields are public and mutable, so changing one after the bean is
   * stored in a HashSet or used as a HashMap key changes its hash, and lookups then search the
   * wrong bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        alyId,
        alyUrl,
        bundleId,
        businessKey,
        cmNumber,
        createTime,
        descript,
        enable,
        freeScope,
        id,
        markSort,
        modifyTime,
        playNumber,
        resId,
        sort,
        title,
        type);
  }
}
