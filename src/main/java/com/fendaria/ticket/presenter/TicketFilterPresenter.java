/*
 * Supplies the ticket filter view with year and month choices and with a fixed ticket list. None
 * of its methods make a request.
 */
package com.fendaria.ticket.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.view.ticket.TicketManagerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TicketFilterPresenter implements BasePresenter {
    TicketManagerView mView;
    public TicketFilterPresenter(TicketManagerView view){
        mView=view;
    }
    /**
     * Labels run from the calendar's current year down to 2020, each with the year suffix. A
     * current year three past 2020 gives four labels, and a year before 2020 gives none.
     */
    public List<String>getYears(){
        List<String> list=new ArrayList<>();
        Calendar max=Calendar.getInstance();
        int currentDay=max.get(Calendar.YEAR);
        for(int i=currentDay;i>=2020;i--){
            list.add(String.valueOf(i)+"年");
        }
        return list;
    }
    /**
     * Thirteen labels: index 0 is the whole-year option and index k is month k.
     */
    public List<String> getMonth(){
        List<String> list=new ArrayList<>();
        list.add("全年");
        list.add("1月");
        list.add("2月");
        list.add("3月");
        list.add("4月");
        list.add("5月");
        list.add("6月");
        list.add("7月");
        list.add("8月");
        list.add("9月");
        list.add("10月");
        list.add("11月");
        list.add("12月");
        return list;
    }
   public void loadTickets(int page ,String keyWord){
       List<String> list=new ArrayList<>();
       list.add("ddd");
       list.add("ddd");
       list.add("ddd");
       list.add("ddd");
       mView.showTickets(list);
       mView.showContentView();
   }
}
