/*
 * Turns the PaymentEntry list of a CalcInput, one entry per month, into TableRows for a monthly
 * and a yearly savings report. buildMonthlyTable groups entries into blocks of twelve, and each
 * block gets its own year heading, striped month rows, a year total footer and a blank spacer row.
 * buildYearlyTable emits one row per block of twelve, reading the block's last entry, then a
 * footer of totals held on calcInput. Both methods size every row by the length of the heading row
 * in their header array.
 */
package app.report2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import app.format.AmountFormatter;
import app.model.CalcInput;
import app.model.PaymentEntry;
import app.util.HtmlBuilder;

import com.rennorix.compoundinterestcalculatorpro.R;

import java.util.ArrayList;

public class SavingsReportTables {
  /**
   * The "Year - " title gets the year number appended in buildMonthlyTable, such as "Year - 1".
   */
  public static final String[][] monthlyHeaders = { {"Year - "} , {"\n\nMonth", "\nAmount\nDeposited", "\nInterest\nEarned", "Month\nEnd\nBalance"}};
  public static final String[][] yearlyHeaders = { {"Yearly Report"} , {"\n\nYear", "\nAmount\nDeposited", "\nInterest\nEarned", "Year\nEnd\nBalance"}};
  
  /**
   * Entry order decides the layout: the n-th entry falls in year (n - 1) / 12 + 1 as month (n - 1)
   * % 12 + 1, and an empty list yields only the title and the blank row.
   */
  public static ArrayList<TableRow> buildMonthlyTable(Context ctx, CalcInput calcInput){
    String[][] headers = monthlyHeaders;
    int headArrSize = headers.length;
    int headColumns = headers[1].length;
    int headRows = headArrSize;
    int titleCol = 0;
    
    ArrayList<TableRow> tblRows = new ArrayList<TableRow>();
    
    TableRow tr;
    TableRow tr1;
    TextView tv;
    TextView tv1;
    int colno;
    int rowno = 0;
    TableRow.LayoutParams lp=null;
    
    // The bold report title spans all heading columns and is followed by a blank row before the
    // first year block.
    tr = new TableRow(ctx);
    
    lp = new TableRow.LayoutParams();
    lp.span = headColumns;
    
    tv = new TextView(ctx);
    tv.setLayoutParams(lp);
    tv.setBackgroundResource(R.drawable.custom_table_header);
    tv.setTypeface(null,Typeface.BOLD);
    tv.setTextColor(Color.WHITE);
    tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    tv.setText((String)"Monthly Report");
    
    tr.addView(tv);
    tblRows.add(tr);

    tr1 = new TableRow(ctx);
    tv1 = new TextView(ctx);
    tv1.setText("");
    tr1.addView(tv1);
    tblRows.add(tr1);

    
    TableRow tr_head = null;
    
    TextView tv_head = null;
    
    TableRow tr_data = null;
    TextView tv_data = null;
    
    int rowid = 0;
    // running count of entries
    int rowNo = 1;
    // yearNum starts at 1 and increases after each year footer, so the next block's title shows
    // the following year.
    int yearNum = 1;
    int i = 0;
    
    // isFirst asks for the year headings before the next data row; it starts true and is set again
    // at each year end.
    boolean isFirst = true;
    
    // month number within the current year
    rowno = 1;
    
    ArrayList<PaymentEntry> paymentEntries = calcInput.entries;
    
    // The size is read once and used to spot the last entry, which closes a partial final year.
    final int paymentEntriesSize = paymentEntries.size();
    
    for (final PaymentEntry ele : paymentEntries) {
      
      if(isFirst){
      
        
        for(i=0; i<headRows; i++){
          
          
          tr_head = new TableRow(ctx);
          // Row 0 is a non-bold title spanning all columns with the year appended, and row 1 adds
          // the column headings.
          if(i == 0){
            
            
            lp = new TableRow.LayoutParams();
            lp.span= headColumns;
            
            tv_head = new TextView(ctx);
            tv_head.setLayoutParams(lp);
            tv_head.setBackgroundResource(R.drawable.custom_table_header);
            tv_head.setTextColor(Color.WHITE);
            tv_head.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tv_head.setText((String)headers[i][titleCol] + yearNum);
            
            tr_head.addView(tv_head);
            
          }else{
            
            for(colno=0; colno<headColumns; ){
              
              tv_head = HtmlBuilder.createCell(ctx, R.drawable.custom_table_header, Color.WHITE, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
              
              // addCell returns the next column index
              colno = HtmlBuilder.addCell(tv_head, headers[i][colno], tr_head, tv_head, colno, 1);
            }
          
          }
          
          tblRows.add(tr_head);
        }
      
        isFirst = false;
      }
      
      tr_data = new TableRow(ctx);
      
      rowid = R.drawable.custom_table_odd_row;
      // rowno restarts at 1 each year, so the stripes restart too, and month 1 of every year is
      // odd-striped.
      if (rowno % 2 == 0) {
        rowid = R.drawable.custom_table_even_row;
      }else{
        rowid = R.drawable.custom_table_odd_row;
      }
           
      for (colno = 0; colno < headColumns; colno++) {
        tv_data = HtmlBuilder.createCell(ctx, rowid, Color.BLACK, Gravity.RIGHT);
        
        switch(colno) {
          case 0:
            tv_data.setText(String.valueOf(rowno));
            break;
          case 1:
            tv_data.setText(AmountFormatter.formatAmount(ele.deposit));
            break;
          case 2:
            tv_data.setText(AmountFormatter.formatAmount(ele.interest));
            break;  
          case 3:
            tv_data.setText(AmountFormatter.formatAmount(ele.balance));
            break;          
        }//eof:switch
        
        tr_data.addView(tv_data);
      } // end column
      
      tblRows.add(tr_data);
      
      // year end: every 12th entry or the last one
      if(((rowNo % 12) == 0) || (rowNo == paymentEntriesSize)){
        // Trace for 30 entries: footers follow entries 12, 24 and 30, giving two full years and a
        // third year of six months.
        isFirst = true;
        yearNum++;
        
        tr_data = new TableRow(ctx);
        
        for (colno = 0; colno < headColumns; colno++) {
          // Footer cells are right-aligned white text on the footer drawable and show the year-end
          // entry's yearDeposit, yearInterest and balance.
          tv_data = HtmlBuilder.createCell(ctx, R.drawable.custom_table_footer, Color.WHITE, Gravity.RIGHT);
          
          switch(colno) {
          case 0:
            tv_data.setText("Total");
            break;
          case 1:
            tv_data.setText(AmountFormatter.formatAmount(ele.yearDeposit));
            break;
          case 2:
            tv_data.setText(AmountFormatter.formatAmount(ele.yearInterest));
            break;  
          case 3:
            tv_data.setText(AmountFormatter.formatAmount(ele.balance));
            break;
          } //eof:switch         
          
          tr_data.addView(tv_data);
          
        } //end title column
        
        tblRows.add(tr_data);

        
        // A blank row separates this year from the next year's headings.
        tr_data = new TableRow(ctx);
        TextView tv_data1 = new TextView(ctx);
        tv_data1.setText("");
        tr_data.addView(tv_data1);
        tblRows.add(tr_data);
        
        // months of the next year start again at 1
        rowno = 0;
      }
      
      // Both counters advance after every entry; after a year end this brings rowno from 0 to 1,
      // while rowNo keeps counting across years.
      ++rowno;
      rowNo++;
    }//eof:for each row
    
    return tblRows;
  }
  
  
  public static ArrayList<TableRow> buildYearlyTable(Context ctx, CalcInput calcInput){
    // Unlike the monthly table, the title here is bold and has no year number.
    String[][] headers = yearlyHeaders;
    
    
    int headArrSize = headers.length;
    int headColumns = headers[1].length;
    int headRows = headArrSize;
    int titleCol = 0;
    
    ArrayList<TableRow> tblRows = new ArrayList<TableRow>();
    
    ArrayList<PaymentEntry> paymentEntries = calcInput.entries;
    
    
    // Row 0 is the bold spanning title and row 1 the column headings, added cell by cell.
    for(int rowi=0; rowi<headRows; rowi++){

      TableRow tr = new TableRow(ctx);
      if(rowi == 0){
        
        TextView tv = null;
        TableRow.LayoutParams lp1 = null;
        
        lp1 = new TableRow.LayoutParams();
        lp1.span= headColumns;
        
        tv = new TextView(ctx);
        tv.setLayoutParams(lp1);
        tv.setBackgroundResource(R.drawable.custom_table_header);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv.setTypeface(null,Typeface.BOLD);
        
        tv.setText((String)headers[rowi][titleCol]);

        tr.addView(tv);
      } else{
        
        TextView tv2 = null;
        
        for(int i=0; i<headColumns; ){

          tv2 = HtmlBuilder.createCell(ctx, R.drawable.custom_table_header, Color.WHITE, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
          
          // addCell returns the next column index
          i = HtmlBuilder.addCell(tv2, headers[rowi][i], tr, tv2, i, 1); 
        } // end column
      }
      tblRows.add(tr);
    }
    
    final int paymentEntriesSize = paymentEntries.size();
    
    TextView tv = null;
    TableRow tr = null;
    
    // rno is the 1-based year number, and rno_next is the 1-based index of that year's last entry.
    int rno = 1;
    int rno_next;
    
    // m only bounds the loop; the clamp below ends it by pushing m past the entry count once the
    // final year is reached.
    for(int m=1; m<=paymentEntriesSize; m++) { //years
      rno_next = (rno*12);
      
      // last (possibly partial) year ends the loop
      if(rno_next >= paymentEntriesSize){
        // Trace for 30 entries: years 1 and 2 read entries 12 and 24, and year 3 gets 36, which is
        // clamped to 30 and sets m to 31, so the loop stops after three rows. With 24 entries it
        // stops after two rows, and an empty list adds none.
        rno_next = paymentEntriesSize;
        m = rno_next + 1;
      }
      
      // Only the year's last entry is read, so its yearDeposit, yearInterest and balance make up
      // the whole row.
      PaymentEntry ele = paymentEntries.get(rno_next - 1);
      
      tr = new TableRow(ctx);
      int rowid = 0;
      // Odd years use the odd-row drawable and even years the even one.
      if (rno % 2 == 0) {
        rowid = R.drawable.custom_table_even_row;
      } else {
        rowid = R.drawable.custom_table_odd_row;
      }
      
      for(int c_row=0; c_row<headColumns; c_row++) { //columns
                
        tv = new TextView(ctx);
        tv.setBackgroundResource(rowid);
        tv.setGravity(Gravity.RIGHT);
        
        tv.setTextColor(Color.BLACK);
        
        // str stays empty for any column beyond the four cases, which leaves that cell blank.
        String str = "";
        
        switch(c_row) {
          case 0:
            str = String.valueOf(rno);
            break;
          case 1:
            str = AmountFormatter.formatAmount(ele.yearDeposit);
            break;
          case 2:
            str = AmountFormatter.formatAmount(ele.yearInterest);
            break;
          case 3:
            str = AmountFormatter.formatAmount(ele.balance);
            break;
          default:
            break;
        }//eof:switch
        
        tv.setText(str);
          
        tr.addView(tv);
      } // end column
      
      tblRows.add(tr);
      rno++;
    } // end row 
    
    tr = new TableRow(ctx);
    
    // The footer cells take totalDeposit, totalInterest and balance from
    // calcInput under the yearly column headings.
    for(int i=0; i<headColumns; i++){
      // Each footer cell is centred white text on the footer drawable, with "Total" in the year
      // column.
      TextView tv2 = HtmlBuilder.createCell(ctx, R.drawable.custom_table_footer, Color.WHITE, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
      
      switch(i) {
        case 0:
          tv2.setText("Total");
          break;
        case 1:
          tv2.setText(AmountFormatter.formatAmount(calcInput.totalDeposit));
          break;
        case 2:
          tv2.setText(AmountFormatter.formatAmount(calcInput.totalInterest));
          break;
        case 3:
          tv2.setText(AmountFormatter.formatAmount(calcInput.balance));
          break;
        default:
          break;
      }//eof:switch
        
      tr.addView(tv2);
    } // end column
    
    tblRows.add(tr);
    
    return tblRows;
  }
  
}
