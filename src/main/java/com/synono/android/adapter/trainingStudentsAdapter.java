/*
 * Binds a list of Student items to RecyclerView rows inflated from trainingstudents_item. Each row
 * shows the student's name, a Glide-loaded photo, the age as text and a gender icon.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synono.android.model.Student;
import com.synono.android.move.R;

import java.util.ArrayList;
import java.util.List;

public class trainingStudentsAdapter extends RecyclerView.Adapter {

    private List<Student> materialslist;
    private Context mContext;
    private LayoutInflater inf;
    private boolean isCompleteFill = false;
    ViewHolder viewholder = null;
    /**
     * Keeps the given list and builds the inflater once for onCreateViewHolder.
     */
    public trainingStudentsAdapter(Context mContext, ArrayList<Student> mList) {
        this.mContext = mContext;
        this.materialslist = mList;
        inf = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewholder = (ViewHolder) holder;
        if (holder != null) {
            // The name is set on every bind, even when it is empty. The photo is only loaded when
            // its URL is non-empty; otherwise the placeholder colour is shown.
            viewholder.Studentname.setText(materialslist.get(position).getName());
            if (materialslist.get(position).getPhoto() != null && !materialslist.get(position).getPhoto().equals("")) {
                Glide.with(mContext).load(materialslist.get(position).getPhoto()).placeholder(R.color.grdy_ee).error(R.color.grdy_ee).into(viewholder.student_photo);
            } else {
                Glide.with(mContext).load((String) null).placeholder(R.color.grdy_ee).error(R.color.grdy_ee).into(viewholder.student_photo);
            }
            // Concatenating with an empty string turns whatever getAge returns into a String, so
            // an age of 7 is shown as "7".
            viewholder.age.setText(""+materialslist.get(position).getAge());
            // Gender 1 shows the mans icon and 2 the womans icon; any other value hides the icon
            // with GONE. Visibility is set in every branch, so a recycled row never keeps the
            // previous student's icon state.
            if (materialslist.get(position).getGender()==1){
                viewholder.sex.setVisibility(View.VISIBLE);
                viewholder.sex.setImageResource(R.mipmap.mans);
            }else if(materialslist.get(position).getGender()==2){
                viewholder.sex.setVisibility(View.VISIBLE);
                viewholder.sex.setImageResource(R.mipmap.womans);
            }else{
                viewholder.sex.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated view is not attached to the parent; RecyclerView attaches it.
        View v = inf.inflate(R.layout.trainingstudents_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so the constructor must receive a non-null list.
        return materialslist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView student_photo,sex;
        TextView Studentname,age,time_student;

        /**
         * Looks up the row's views once so each bind can reuse them without searching again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            Studentname = (TextView) itemView.findViewById(R.id.Studentname);
            student_photo = (ImageView) itemView.findViewById(R.id.student_photo);
            age = (TextView) itemView.findViewById(R.id.age);
            time_student = (TextView) itemView.findViewById(R.id.time_student);
            sex = (ImageView) itemView.findViewById(R.id.sex);
        }
    }
}
