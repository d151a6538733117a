/*
 * Lists art categories in a RecyclerView and tracks which ones the user has added. The added set
 * is loaded from the "art_name" preference as a JSON string array when the adapter is built. Rows
 * whose category is not in the set show a mask. Tapping a row's preview text adds its category,
 * saves the set, rebinds all rows and shows a toast. Tapping a category that is already added
 * opens a dialog whose OK button dismisses it.
 */
package com.gardevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardevex.Model.ArtMojiModel;
import com.gardevex.preference.PreferenceManager;
import com.vn.neon.gardevex.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ArtMojiAdpter1 extends RecyclerView.Adapter<ArtMojiAdpter1.MyViewHolder> {

    public Activity activity;
    private LayoutInflater infalter;
    public Context context;
    public ArrayList<ArtMojiModel> models;
    private View itemView;
    public Gson gson;
    public Type listType;
    public String savedArtNames;
    /**
     * Categories the user has added, persisted as JSON under "art_name"; binding reads it and
     * click handling adds to it.
     */
    public ArrayList<String> selectedCategories;
    private AlertDialog alertDialog1;


    public ArtMojiAdpter1(Context context1, Activity activity1, ArrayList<ArtMojiModel> artMojiModels) {

        this.context=context1;
        this.models=artMojiModels;
        this.activity=activity1;
        this.infalter = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedCategories=new ArrayList<>();


        savedArtNames= PreferenceManager.getStringData(context,"art_name");
        // gson and listType are assigned before parsing, so they stay usable for saving even when
        // the stored text fails to parse.
        try {
            this.gson= new Gson();
            this.listType=new TypeToken<ArrayList<String>>(){}.getType();
            selectedCategories=gson.fromJson(savedArtNames,listType);
        }catch (Exception e){
            selectedCategories=new ArrayList<>();
        }
        // fromJson can return null, for example on empty input, so this keeps contains and add
        // below from ever seeing a null list.
        if (selectedCategories == null) {
            selectedCategories = new ArrayList<>();
        }



    }
    /**
     * Builds and shows a fresh dialog on each call and stores it in alertDialog1, which the OK
     * button later dismisses.
     */
    private void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        View dialogView=infalter.inflate(R.layout.art_download, null);


        LinearLayout btn_ok = (LinearLayout) dialogView.findViewById(R.id.btn_ok);



        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The field is read at click time, so this dismisses the most recently shown
                // dialog, which is the one this call created unless another was shown since.
                getAlertDialog(ArtMojiAdpter1.this).dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog1 = alertDialog.create();
        alertDialog1.show();
        Window window = alertDialog1.getWindow();
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Any exception while binding is printed and the row is left partly bound instead of
        // crashing the list.
        try{
            Log.w("msg", "dialog setText Category:------------"+models.get(position).getCategory() );
            Log.w("msg", "dialog setText Text_preview:------------"+models.get(position).getText_preview() );
            holder.previewText.setText(models.get(position).getText_preview());

            // A visible mask marks a category that has not been added; added categories show the
            // row unmasked.
            if(!selectedCategories.contains(models.get(position).getCategory())){
                Log.w("msg", "dialog 11:------------");
                holder.maskLayout.setVisibility(View.VISIBLE);
            }else{
                Log.w("msg", "dialog 22:------------");
                holder.maskLayout.setVisibility(View.GONE);
            }
            holder.categoryText.setText(models.get(position).getCategory());

            holder.previewText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap adds the category once, saves the whole list and rebinds every
                    // row so this row's mask hides; later taps only open the dialog.
                    if(!selectedCategories.contains(models.get(position).getCategory())){
                        Log.w("msg", "dialog else:------------");

                        selectedCategories.add(models.get(position).getCategory());
                        PreferenceManager.saveData(context,"art_name",gson.toJson(selectedCategories));
                        notifyDataSetChanged();
                        Toast.makeText(context, models.get(position).getCategory()+" Art add on the ArtView..", Toast.LENGTH_LONG).show();
                    } else {
                        Log.w("msg", "dialog open:------------");
                        openDialog(ArtMojiAdpter1.this);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
/**
 * Static helpers that reach the adapter's dialog from inside anonymous listeners.
 */
public static void openDialog(ArtMojiAdpter1 adpter){
    adpter.showDialog();
}
public static AlertDialog getAlertDialog(ArtMojiAdpter1 adpter){
    return adpter.alertDialog1;
}
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; itemView keeps
        // only the most recently inflated row.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artmojilist, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
    public ImageView previewImage,downloadIcon;
    public TextView previewText,categoryText;
   public RelativeLayout maskLayout,real_preview;
        /**
         * Looks up each row's views once so that binding can reuse them.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            previewImage=itemView.findViewById(R.id.text_preview);
            previewText=itemView.findViewById(R.id.text_previewimage);
            categoryText=itemView.findViewById(R.id.text_category);
            downloadIcon=itemView.findViewById(R.id.ic_download);
            maskLayout=itemView.findViewById(R.id.mask);
            real_preview=itemView.findViewById(R.id.real_preview);

        }
    }

}
