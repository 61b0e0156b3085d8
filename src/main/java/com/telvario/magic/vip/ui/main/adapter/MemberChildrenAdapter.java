/*
 * Base for the section adapters: holds the section object and the click listener that subclasses
 * pass to onChildrenClick. Both stay null until their setters are called.
 */
package com.telvario.magic.vip.ui.main.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.vip.entity.MemberIndexChildren;

import callback.ChildrenClickListener;

public abstract class MemberChildrenAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  public MemberIndexChildren children;


  public ChildrenClickListener clickListener;

  public void setChildren(MemberIndexChildren children) {

    this.children = children;
  }
  public void setOnChildrenClickListener(ChildrenClickListener clickListener) {
    this.clickListener = clickListener;
  }
}
