/*
 * Lists sales invoices for shops. Each row shows the invoice number, the shop code and name, and a
 * status icon. For issued or exception invoices it also shows an action area whose buttons report
 * taps to a listener the caller registers. The invoice status string decides the icon and which
 * parts of that area are visible.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.InvoiceBean;

import java.util.List;

public class SaleInvoiceAdapter extends BaseRecyclerViewAdapter<InvoiceBean.ListBean> {
    public SaleInvoiceAdapter(Context context, List<InvoiceBean.ListBean> datas) {
        super(context, datas, R.layout.item_sale_invoice_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, InvoiceBean.ListBean data, final int position) {
        ImageView imgStatus = holder.getImageView(R.id.imgStatus);
        LinearLayout ll_except = (LinearLayout) holder.getView(R.id.ll_except);
        TextView tvShopRec = holder.getTextView(R.id.tvShopRec);
        final TextView toRec = holder.getTextView(R.id.toRec);
        TextView tvExcept = holder.getTextView(R.id.tvExcept);
        final TextView toExcept = holder.getTextView(R.id.toExcept);
        // An invoice that has not been issued shows "--" instead of its number; any other status
        // shows the stored number.
        if ("notinvoice".equals(data.getStatus())) {
            holder.setText(R.id.tvInvoiceNum, "发票编号：--");
        } else {
            holder.setText(R.id.tvInvoiceNum, "发票编号：" + data.getInvoiceNum());
        }

        holder.setText(R.id.tvShopCode, data.getShopCode());
        holder.setText(R.id.tvShopName, data.getShopName());
        // Both buttons report the position captured when the row was bound. They do nothing until
        // a listener has been set through setOnStatusClickListenter.
        toRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) {
                    listenter.onRecevied(position);
                }
            }
        });
        toExcept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) {
                    listenter.onExcept(position);
                }
            }
        });
        // A null status passes the equals check above but would throw NullPointerException in this
        // switch. A status other than the three listed changes no visibility, so a reused row
        // keeps the visibility from its previous item.
        switch (data.getStatus()) {
            case "notinvoice":
                imgStatus.setImageResource(R.mipmap.notbill);
                ll_except.setVisibility(View.GONE);
                break;
            // An issued invoice shows only the exception button in the action area; the receive
            // button and both shop and exception labels are hidden.
            case "invoiced":
                imgStatus.setImageResource(R.mipmap.bill);
                ll_except.setVisibility(View.VISIBLE);
                toRec.setVisibility(View.GONE);
                tvShopRec.setVisibility(View.GONE);
                tvExcept.setVisibility(View.GONE);
                toExcept.setVisibility(View.VISIBLE);
                break;
            // An invoice in the exception state shows only the exception label, with both buttons
            // hidden.
            case "excep":
                imgStatus.setImageResource(R.mipmap.bill);
                ll_except.setVisibility(View.VISIBLE);
                toRec.setVisibility(View.GONE);
                tvShopRec.setVisibility(View.GONE);
                tvExcept.setVisibility(View.VISIBLE);
                toExcept.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds a single listener; setting a new one replaces the old, and null turns the buttons'
     * callbacks off.
     */
    private SaleInvoiceAdapter.OnStatusClickListenter listenter;

    public void setOnStatusClickListenter(SaleInvoiceAdapter.OnStatusClickListenter clickListenter) {
        this.listenter = clickListenter;
    }

    /**
     * Receives the bound position of the row whose exception or receive button was tapped.
     */
    public interface OnStatusClickListenter {
        void onExcept(int pos);

        void onRecevied(int pos);
    }
}
