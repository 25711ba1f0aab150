package app.loan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.constants.OptionConstants;
import app.format.DateFormatter;
import app.model.AppSettings;
import app.model.CarLoanPreset;
import app.model.CreditItem;
import app.model.DebitItem;
import app.model.DefaultSettings;
import app.model.ExpenseItem;
import app.model.LoanPreset;
import app.model.LoanPresetExtended;
import app.model.LoanRecord;
import app.model.SavingsPreset;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Every table stores all values, including amounts, months and codes, as TEXT. Writers put
 * BigDecimal.toString or String.valueOf, and the loaders read them back with new BigDecimal and
 * Integer.parseInt, so a stored value that is not a plain number makes a load throw. Each table is
 * keyed by loan_name; only table_loan_master declares it a primary key.
 */
public class LoanDatabase extends SQLiteOpenHelper
{
	//Database schema version.
    private static final int DATABASE_VERSION = 1;

    //Opens the loan account database.
    public LoanDatabase( final Context iContext )
    {
        // The version passed here drives onUpgrade: raising DATABASE_VERSION makes the helper drop
        // and rebuild every table on the next open, losing all saved loans.
        super( iContext, "db_loan_account", null, DATABASE_VERSION );
    }

    /**
     * Runs once, when the database file does not yet exist. After the ten tables are made, one
     * loan named Default_Advanced_Loan_468 is seeded with rows in the master, regular extra
     * repayments, regular offset, moratorium, regular misc and settings tables, so the single-row
     * loaders find a row for that name.
     */
    @Override
    public void onCreate( final SQLiteDatabase iDatabase )
    {
    	//Creates tables for the loan database.
    	iDatabase.execSQL( "CREATE TABLE table_loan_master(loan_name TEXT PRIMARY KEY NOT NULL, loan_type TEXT, calculation_type TEXT, loan_amount TEXT, loan_annual_interest_rate TEXT, loan_term_number TEXT, loan_term_type TEXT, loan_start_date TEXT, loan_end_date TEXT, loan_emi_amount TEXT, repayment_frequency TEXT )" );
    	// The regular tables hold one row per frequency name for a loan, keyed in practice by
    	// loan_name plus the frequency column; the random tables hold any number of rows with a
    	// start and end month.
    	iDatabase.execSQL( "CREATE TABLE table_loan_extra_repayments_regular(loan_name TEXT, loan_extra_repayment_frequency TEXT, loan_extra_repayment_amount TEXT, loan_extra_repayment_start_month TEXT)" );
    	iDatabase.execSQL( "CREATE TABLE table_loan_extra_repayments_random(loan_name TEXT, loan_extra_repayment_amount TEXT, loan_extra_repayment_start_month TEXT, loan_extra_repayment_end_month TEXT)" );
    	iDatabase.execSQL( "CREATE TABLE table_loan_interest_rate_changes(loan_name TEXT, loan_annual_interest_rate TEXT, loan_interest_rate_start_month TEXT)" );
    	iDatabase.execSQL( "CREATE TABLE table_loan_offset_account_regular(loan_name TEXT, loan_offset_account_deposit_frequency TEXT, loan_offset_account_deposit_amount TEXT, loan_offset_account_deposit_start_month TEXT)" );
    	iDatabase.execSQL( "CREATE TABLE table_loan_offset_account_random(loan_name TEXT, loan_offset_account_deposit_amount TEXT, loan_offset_account_deposit_start_month TEXT, loan_offset_account_deposit_end_month TEXT)" );
    	iDatabase.execSQL( "CREATE TABLE table_loan_moratorium_period(loan_name TEXT, loan_moratorium_period TEXT, loan_moratorium_period_type TEXT, loan_moratorium_interest_paid TEXT)" );
    	iDatabase.execSQL( "CREATE TABLE table_loan_misc_regular(loan_name TEXT, misc_frequency TEXT, misc_amount TEXT, misc_start_month TEXT)" );
    	iDatabase.execSQL( "CREATE TABLE table_loan_misc_random(loan_name TEXT, misc_amount TEXT, misc_start_month TEXT, misc_end_month TEXT)" );
    	iDatabase.execSQL( "CREATE TABLE table_loan_settings(loan_name TEXT, effect_of_extra_repayments TEXT, effect_of_interest_rate_changes TEXT)" );

    	//Adds default values into tables.
    	ContentValues lParameters;

    	//Adds default values into the loan table.
    	lParameters = new ContentValues();
    	// The default loan is created with type A and zero amounts. Its empty start and end dates
    	// are the strings that loadLoanMaster passes to DateFormatter.parseDate.
    	lParameters.put( "loan_name", "Default_Advanced_Loan_468" );
    	lParameters.put( "loan_type", "A" );
    	// Numeric codes are written with String.valueOf so that loadLoanMaster can read them back
    	// with Integer.parseInt.
    	lParameters.put( "calculation_type", String.valueOf( 0 ) );
    	lParameters.put( "loan_amount", BigDecimal.ZERO.toString() );
    	lParameters.put( "loan_annual_interest_rate", BigDecimal.ZERO.toString() );
    	lParameters.put( "loan_term_number", "0" );
    	lParameters.put( "loan_term_type", "Y" );
    	lParameters.put( "loan_start_date", "" );
    	lParameters.put( "loan_end_date", "" );
    	lParameters.put( "loan_emi_amount", BigDecimal.ZERO.toString() );
    	// This code is read back as the LoanRecord repaymentFrequency field.
    	lParameters.put( "repayment_frequency", String.valueOf( 2 ) );
		iDatabase.insert( "table_loan_master", null, lParameters );
		
		//Adds default values into the extra repayments table.
		for( int lCounter = 1; lCounter <= OptionConstants.frequencyNames.length; lCounter++ )
		{
			lParameters = new ContentValues();
			lParameters.put( "loan_name", "Default_Advanced_Loan_468" );
			// The frequency name is the second half of the row key that
			// updateRegularExtraRepayments matches on, so it must equal the frequency value later
			// passed for this frequency.
			lParameters.put( "loan_extra_repayment_frequency", OptionConstants.frequencyNames[ lCounter - 1 ] );
			lParameters.put( "loan_extra_repayment_amount", BigDecimal.ZERO.toString() );
			// The start month is stored as the text 0 so that loadRegularExtraRepayments can parse
			// it as an int.
			lParameters.put( "loan_extra_repayment_start_month", "0" );
			iDatabase.insert( "table_loan_extra_repayments_regular", null, lParameters );	
		}//for( int lCounter ... )
		
		//Adds default values into the offset account table.
		for( int lCounter = 1; lCounter <= OptionConstants.frequencyNames.length; lCounter++ )
		{
			lParameters = new ContentValues();
			lParameters.put( "loan_name", "Default_Advanced_Loan_468" );
			lParameters.put( "loan_offset_account_deposit_frequency", OptionConstants.frequencyNames[ lCounter - 1 ] );
			lParameters.put( "loan_offset_account_deposit_amount", BigDecimal.ZERO.toString() );
			lParameters.put( "loan_offset_account_deposit_start_month", "0" );
			iDatabase.insert( "table_loan_offset_account_regular", null, lParameters );	
		}//for( int lCounter ... )
		
		//Adds default values into the moratorium period table.
		lParameters = new ContentValues();
		lParameters.put( "loan_name", "Default_Advanced_Loan_468" );
		lParameters.put( "loan_moratorium_period", "0" );
		lParameters.put( "loan_moratorium_period_type", "0" );
		lParameters.put( "loan_moratorium_interest_paid", "0" );
		iDatabase.insert( "table_loan_moratorium_period", null, lParameters );	
		
		//Adds default values into the miscs table.
		for( int lCounter = 1; lCounter <= OptionConstants.frequencyNames.length; lCounter++ )
		{
			lParameters = new ContentValues();
			lParameters.put( "loan_name", "Default_Advanced_Loan_468" );
			lParameters.put( "misc_frequency", OptionConstants.frequencyNames[ lCounter - 1 ] );
			lParameters.put( "misc_amount", BigDecimal.ZERO.toString() );
			lParameters.put( "misc_start_month", "0" );
			iDatabase.insert( "table_loan_misc_regular", null, lParameters );	
		}//for( int lCounter ... )
		
		//Adds default values into the settings table.
		lParameters = new ContentValues();
    	lParameters.put( "loan_name", "Default_Advanced_Loan_468" );
    	lParameters.put( "effect_of_extra_repayments", "0" );
    	lParameters.put( "effect_of_interest_rate_changes", "0" );
		iDatabase.insert( "table_loan_settings", null, lParameters );
    }


    /**
     * Every version change, upgrade or otherwise, drops all ten tables and recreates them through
     * onCreate. User loans are not kept; only the seeded default loan comes back.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase iDatabase, final int iOldVersion, final int iNewVersion )
    {
    	// DROP SQL statement
        iDatabase.execSQL( "DROP TABLE IF EXISTS table_loan_master" );
        iDatabase.execSQL( "DROP TABLE IF EXISTS table_loan_extra_repayments_regular" );
        iDatabase.execSQL( "DROP TABLE IF EXISTS table_loan_extra_repayments_random" );
        iDatabase.execSQL( "DROP TABLE IF EXISTS table_loan_interest_rate_changes" );
        iDatabase.execSQL( "DROP TABLE IF EXISTS table_loan_offset_account_regular" );
        iDatabase.execSQL( "DROP TABLE IF EXISTS table_loan_offset_account_random" );
        iDatabase.execSQL( "DROP TABLE IF EXISTS table_loan_moratorium_period" );
        iDatabase.execSQL( "DROP TABLE IF EXISTS table_loan_misc_regular" );
        iDatabase.execSQL( "DROP TABLE IF EXISTS table_loan_misc_random" );
        iDatabase.execSQL( "DROP TABLE IF EXISTS table_loan_settings" );
        // Calling onCreate last rebuilds the schema and re-seeds the default loan in the same
        // transaction the helper opened for the upgrade.
        onCreate( iDatabase );
    }


    //Method saves master parameters into the master table in the database.
    public void saveLoanMaster( LoanRecord iLoanRecord )
    {
    	// Any failure, including a null field on the record, is swallowed here. The caller cannot
    	// tell whether the row was written.
    	try
        {
        	//Defines a reference to SQLiteDatabase.
            SQLiteDatabase lDatabase = getWritableDatabase();
            ContentValues lParameters = new ContentValues();
            
            //Inserts values.
            lParameters.put( "loan_name", iLoanRecord.name );
        	lParameters.put( "loan_type", iLoanRecord.loanType );
        	lParameters.put( "calculation_type", String.valueOf( iLoanRecord.calculationType ) );
        	lParameters.put( "loan_amount", iLoanRecord.loanAmount.toString() );
        	// loadLoanMaster reads column 4 back into annualRate.
        	lParameters.put( "loan_annual_interest_rate", iLoanRecord.annualRate.toString() );
        	lParameters.put( "loan_term_number", String.valueOf( iLoanRecord.term ) );
        	lParameters.put( "loan_term_type", iLoanRecord.termType );
        	lParameters.put( "loan_start_date", DateFormatter.formatDate( iLoanRecord.startDate ) );
        	lParameters.put( "loan_end_date", DateFormatter.formatDate( iLoanRecord.endDate ) );
        	lParameters.put( "loan_emi_amount", iLoanRecord.emi.toString() );
        	lParameters.put( "repayment_frequency", String.valueOf( iLoanRecord.repaymentFrequency ) );
    		// insert does not replace: because loan_name is the primary key, saving a name that
    		// already exists fails the insert, and the existing row is left unchanged.
    		lDatabase.insert( "table_loan_master", null, lParameters );

    		//Closes database.
    		lDatabase.close();
        }//try
        catch( Exception e )
        {
        }
    }

    //Method updates master parameters in the database.
    public void updateLoanMaster( LoanRecord iLoanRecord )
    {
    	// Failures are swallowed in the same way as in saveLoanMaster.
    	try
        {
        	//Defines a reference to SQLiteDatabase.
            SQLiteDatabase lDatabase = getWritableDatabase();
            ContentValues lParameters = new ContentValues();
            
        	//Updates values.
            lParameters.put( "loan_name", iLoanRecord.name );
        	lParameters.put( "loan_type", iLoanRecord.loanType );
        	lParameters.put( "calculation_type", String.valueOf( iLoanRecord.calculationType ) );
        	lParameters.put( "loan_amount", iLoanRecord.loanAmount.toString() );
        	lParameters.put( "loan_annual_interest_rate", iLoanRecord.annualRate.toString() );
        	lParameters.put( "loan_term_number", String.valueOf( iLoanRecord.term ) );
        	lParameters.put( "loan_term_type", iLoanRecord.termType );
        	lParameters.put( "loan_start_date", DateFormatter.formatDate( iLoanRecord.startDate ) );
        	lParameters.put( "loan_end_date", DateFormatter.formatDate( iLoanRecord.endDate ) );
        	lParameters.put( "loan_emi_amount", iLoanRecord.emi.toString() );
        	lParameters.put( "repayment_frequency", String.valueOf( iLoanRecord.repaymentFrequency ) );
    		// The row is matched by the record's current name. Since loan_name is also in the
    		// values, the name itself cannot be changed through this call; a name with no row
    		// updates nothing.
    		lDatabase.update( "table_loan_master", lParameters, "loan_name = ?", new String[ ] { iLoanRecord.name } );

    		//Closes database.
    		lDatabase.close();
        }//try
        catch( Exception e )
        {
        }
    }


    //Loads the master parameters from the database; on failure returns what was read so far.
    public LoanRecord loadLoanMaster( final String iLoanName )
    {
    	//Defines a reference to the expected cursor.
        Cursor lCursor;
        // The record is created before the query so that a partial result can be returned: every
        // field assigned before a parse failure keeps its value, every later one keeps the
        // LoanRecord default.
        LoanRecord lLoanRecord = new LoanRecord( );
        
        try
        {
        	//Initialize the local variable.
	        String lQueryString = "select * from table_loan_master where loan_name = ? ";
	        
	        // Column indexes below follow the CREATE TABLE order of table_loan_master, because
	        // select * returns columns in that order. Index 0 is loan_name and index 10 is
	        // repayment_frequency.
	        SQLiteDatabase lDatabase = getReadableDatabase();
	        lCursor = lDatabase.rawQuery( lQueryString, new String[ ] { iLoanName } );
	        // moveToFirst returns false when no row has this name; the first getString below then
	        // throws, the catch swallows it, and the caller gets a LoanRecord with none of its
	        // fields set from the table.
	        lCursor.moveToFirst();
        
	        lLoanRecord.name = lCursor.getString( 0 );
	        lLoanRecord.loanType = lCursor.getString( 1 );
	        lLoanRecord.calculationType = Integer.parseInt( lCursor.getString( 2 ) );
	        lLoanRecord.loanAmount = new BigDecimal( lCursor.getString( 3 ) );
	        lLoanRecord.annualRate = new BigDecimal( lCursor.getString( 4 ) );
	        lLoanRecord.term = Integer.parseInt( lCursor.getString( 5 ) );
	        lLoanRecord.termType = lCursor.getString( 6 );
	        lLoanRecord.startDate = DateFormatter.parseDate( lCursor.getString( 7 ) );
	        lLoanRecord.endDate = DateFormatter.parseDate( lCursor.getString( 8 ) );
	        lLoanRecord.emi = new BigDecimal( lCursor.getString( 9 ) );
	        lLoanRecord.repaymentFrequency = Integer.parseInt( lCursor.getString( 10 ) );
	        lCursor.close( );
        }//try
        catch( Exception e )
        {
        }
        
        //Returns the result.
        return( lLoanRecord );
    }

    //Method saves extra repayments parameters into the numerical table in the database.
    public void saveRegularExtraRepayments( ArrayList<ExpenseItem> iExpenses )
    {
    	// Rows are only appended; calling this twice for the same loan leaves duplicate rows per
    	// frequency, and every load then returns both.
    	try
        {
        	//Defines a reference to SQLiteDatabase.
            SQLiteDatabase lDatabase = getWritableDatabase();
            // An empty list writes nothing, but the database is still opened and closed.
            for( ExpenseItem lExpense : iExpenses )
            {
	            ContentValues lParameters = new ContentValues();
	            
	            //Inserts values.
	        	lParameters.put( "loan_name", lExpense.name );
	        	lParameters.put( "loan_extra_repayment_frequency", lExpense.frequency );
	        	lParameters.put( "loan_extra_repayment_amount", lExpense.amount.toString( ) );
	        	lParameters.put( "loan_extra_repayment_start_month", String.valueOf( lExpense.startMonth ) );
	    		lDatabase.insert( "table_loan_extra_repayments_regular", null, lParameters );
            }
            
    		//Closes database.
    		lDatabase.close();
        }//try
        catch( Exception e )
        {
        }
    }

    //Method replaces the random extra repayments of a loan in the numerical table in the database.
    public void saveRandomExtraRepayments( String iLoanName, ArrayList<LoanPresetExtended> iExpenses )
    {
    	// The delete runs first so that the loan's random rows are replaced rather than added to.
    	// Delete and inserts are not in one transaction, so a failure part way through leaves the
    	// table with only the rows written before it.
    	try
        {
        	//Defines a reference to SQLiteDatabase.
            SQLiteDatabase lDatabase = getWritableDatabase();
    		// Rows are deleted by iLoanName but inserted with each item's own name, so an item
    		// whose name differs from iLoanName lands under that other loan.
    		lDatabase.delete( "table_loan_extra_repayments_random", "loan_name=?", new String[] { iLoanName } );
            for( LoanPresetExtended lExpense : iExpenses )
            {
	            ContentValues lParameters = new ContentValues();
	            
	            //Inserts values.
	        	lParameters.put( "loan_name", lExpense.name );
	        	lParameters.put( "loan_extra_repayment_amount", lExpense.amount.toString( ) );
	        	// The start month is stored before the end month;
	        	// loadRandomExtraRepayments reads them back in the same order.
	        	lParameters.put( "loan_extra_repayment_start_month", String.valueOf( lExpense.startMonth ) );
	        	lParameters.put( "loan_extra_repayment_end_month", String.valueOf( lExpense.endMonth ) );
	    		lDatabase.insert( "table_loan_extra_repayments_random", null, lParameters );
            }
            
    		//Closes database.
    		lDatabase.close();
        }//try
        catch( Exception e )
        {
        }
    }

    //Method updates extra repayments parameters into the numerical table in the database.
    public void updateRegularExtraRepayments( ArrayList<ExpenseItem> iExpenses )
    {
    	//Defines a reference to SQLiteDatabase.
        SQLiteDatabase lDatabase = getWritableDatabase();
        // Only the amount and start month change. A row is matched by loan name and frequency
        // name, so an item with no matching row is silently skipped. This method has no catch, so
        // a failure propagates.
        for( ExpenseItem lExpense : iExpenses )
        {
            ContentValues lParameters = new ContentValues();
            
            //Updates values.
        	lParameters.put( "loan_extra_repayment_amount", lExpense.amount.toString( ) );
        	lParameters.put( "loan_extra_repayment_start_month", String.valueOf( lExpense.startMonth ) );
        	lDatabase.update( "table_loan_extra_repayments_regular", lParameters, "loan_name = ? and loan_extra_repayment_frequency = ?", new String[ ] { lExpense.name, lExpense.frequency } );
        }
        
		//Closes database.
		lDatabase.close();
    }


    //Loads the extra repayments parameters from the database.
    public ArrayList<ExpenseItem> loadRegularExtraRepayments( String iLoanName )
    {
    	//Initialize list.
    	ExpenseItem lExpense;
    	ArrayList<ExpenseItem> lExpenses = new ArrayList<ExpenseItem>();
    	
    	//Defines a reference to the expected cursor.
        Cursor lCursor;
        
    	//Initialize the local variable.
        String lQueryString = "select * from table_loan_extra_repayments_regular where loan_name = ? ";
        
        // The list loaders have no try block: a value in the table that BigDecimal or
        // Integer.parseInt cannot read throws to the caller.
        SQLiteDatabase lDatabase = getReadableDatabase();
		lCursor = lDatabase.rawQuery( lQueryString, new String[ ] { iLoanName } );
		
		// moveToFirst is false for a loan with no rows, so an unknown name gives an empty list
		// rather than an exception.
		if ( lCursor.moveToFirst() )
		{
	        do
	        {
	    		lExpense = new ExpenseItem();
	    		
	        	// Indexes follow the CREATE TABLE column order: name, frequency, amount, start
	        	// month.
	        	lExpense.name = lCursor.getString( 0 );
	        	lExpense.frequency = lCursor.getString( 1 );
	        	lExpense.amount = new BigDecimal( lCursor.getString( 2 ) );
	        	lExpense.startMonth = Integer.parseInt( lCursor.getString( 3 ) );
	        	
	        	//Adds the object to the collection.
	        	lExpenses.add( lExpense );
	        }//do
	        while( lCursor.moveToNext() );
		}//if ( lCursor... )
		lCursor.close( );
        
        //Returns the result.
        return( lExpenses );
    }

    //Loads the extra repayments parameters from the database.
    public ArrayList<LoanPresetExtended> loadRandomExtraRepayments( String iLoanName )
    {
    	//Initialize list.
    	LoanPresetExtended lExpense;
    	ArrayList<LoanPresetExtended> lExpenses = new ArrayList<LoanPresetExtended>();
    	
    	//Defines a reference to the expected cursor.
        Cursor lCursor;
        
    	//Initialize the local variable.
        String lQueryString = "select * from table_loan_extra_repayments_random where loan_name = ? ";
        
        // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
        SQLiteDatabase lDatabase = getReadableDatabase();
		lCursor = lDatabase.rawQuery( lQueryString, new String[ ] { iLoanName } );
		
		if ( lCursor.moveToFirst() )
		{
	        do
	        {
	    		lExpense = new LoanPresetExtended();
	    		
	        	// Indexes follow the table order: name, amount, start month, end month.
	        	lExpense.name = lCursor.getString( 0 );
	        	lExpense.amount = new BigDecimal( lCursor.getString( 1 ) );
	        	lExpense.startMonth = Integer.parseInt( lCursor.getString( 2 ) );
	        	lExpense.endMonth = Integer.parseInt( lCursor.getString( 3 ) );
	        	
	        	//Adds the object to the collection.
	        	lExpenses.add( lExpense );
	        }//do
	        while( lCursor.moveToNext() );
		}//if ( lCursor... )
		lCursor.close( );
        
        //Returns the result.
        return( lExpenses );
    }

    //Method deletes master parameters from the database.
    public void deleteLoanMaster( final String iLoanName )
    {
    	// Only the master row is removed; the loan's rows in the other nine tables remain unless
    	// their own delete methods are also called.
    	try
    	{
    		//Defines a reference to SQLiteDatabase.
	        SQLiteDatabase lDatabase = getWritableDatabase();
			lDatabase.delete( "table_loan_master", "loan_name=?", new String[] { iLoanName } );

    		//Closes database.
    		lDatabase.close();
    	}//try
    	catch( Exception e )
    	{
    	}
    }

    //Method deletes regular extra repayments parameters from the database.
    public void deleteRegularExtraRepayments( final String iLoanName )
    {
    	// Removing all regular rows also removes the per-frequency rows that
    	// updateRegularExtraRepayments needs, so the rows must be saved again before any update.
    	try
    	{
    		//Defines a reference to SQLiteDatabase.
	        SQLiteDatabase lDatabase = getWritableDatabase();
			lDatabase.delete( "table_loan_extra_repayments_regular", "loan_name=?", new String[] { iLoanName } );

    		//Closes database.
    		lDatabase.close();
    	}//try
    	catch( Exception e )
    	{
    	}
    }

    //Method deletes extra repayments parameters from the database.
    public void deleteRandomExtraRepayments( final String iLoanName )
    {
    	try
    	{
    		//Defines a reference to SQLiteDatabase.
	        SQLiteDatabase lDatabase = getWritableDatabase();
			lDatabase.delete( "table_loan_extra_repayments_random", "loan_name=?", new String[] { iLoanName } );

    		//Closes database.
    		lDatabase.close();
    	}//try
    	catch( Exception e )
    	{
    	}
    }

    //Method deletes interest rate parameters from the database.
    public void deleteInterestRateChanges( final String iLoanName )
    {
    	try
    	{
    		//Defines a reference to SQLiteDatabase.
	        SQLiteDatabase lDatabase = getWritableDatabase();
			lDatabase.delete( "table_loan_interest_rate_changes", "loan_name=?", new String[] { iLoanName } );

    		//Closes database.
    		lDatabase.close();
    	}//try
    	catch( Exception e )
    	{
    	}
    }

    //Method replaces interest rate parameters in the numerical table in the database.
    public void replaceInterestRateChanges( String iLoanName, ArrayList<LoanPreset> iRates )
    {
    	//Defines a reference to SQLiteDatabase.
        SQLiteDatabase lDatabase = getWritableDatabase();
		// Delete then insert, with no catch: if an insert throws, the deleted rates are already
		// gone and the exception reaches the caller.
		lDatabase.delete( "table_loan_interest_rate_changes", "loan_name=?", new String[] { iLoanName } );
        for( LoanPreset lRate : iRates )
        {
            ContentValues lParameters = new ContentValues();
            
            //Inserts values.
        	lParameters.put( "loan_name", lRate.name );
        	lParameters.put( "loan_annual_interest_rate", lRate.rate.toString( ) );
        	lParameters.put( "loan_interest_rate_start_month", String.valueOf( lRate.startMonth ) );
    		lDatabase.insert( "table_loan_interest_rate_changes", null, lParameters );
        }
        
		//Closes database.
		lDatabase.close();
    }


    //Loads the interest rate parameters from the database.
    public ArrayList<LoanPreset> loadInterestRateChanges( String iLoanName )
    {
    	//Initialize list.
    	LoanPreset lRate;
    	ArrayList<LoanPreset> lRates = new ArrayList<LoanPreset>();
    	
    	//Defines a reference to the expected cursor.
        Cursor lCursor;
        
    	//Initialize the local variable.
        String lQueryString = "select * from table_loan_interest_rate_changes where loan_name = ? ";
        
        SQLiteDatabase lDatabase = getReadableDatabase();
		lCursor = lDatabase.rawQuery( lQueryString, new String[ ] { iLoanName } );
		
		if ( lCursor.moveToFirst() )
		{
	        do
	        {
	    		lRate = new LoanPreset();
	    		
	        	// Indexes follow the table order: name, rate, start month.
	        	lRate.name = lCursor.getString( 0 );
	        	lRate.rate = new BigDecimal( lCursor.getString( 1 ) );
	        	lRate.startMonth = Integer.parseInt( lCursor.getString( 2 ) );
	        	
	        	//Adds the object to the collection.
	        	lRates.add( lRate );
	        }//do
	        while( lCursor.moveToNext() );
		}//if ( lCursor... )
		lCursor.close( );
        
        //Returns the result.
        return( lRates );
    }

    //Method saves offset account parameters into the numerical table in the database.
    public void saveRegularOffsetDeposits( ArrayList<DebitItem> iDeposits )
    {
    	try
        {
        	//Defines a reference to SQLiteDatabase.
            SQLiteDatabase lDatabase = getWritableDatabase();
            // Appends one row per deposit; repeated saves for the same loan add duplicate
            // frequency rows.
            for( DebitItem lDeposit : iDeposits )
            {
	            ContentValues lParameters = new ContentValues();
	            
	            //Inserts values.
	        	lParameters.put( "loan_name", lDeposit.name );
	        	lParameters.put( "loan_offset_account_deposit_frequency", lDeposit.frequency );
	        	lParameters.put( "loan_offset_account_deposit_amount", lDeposit.amount.toString( ) );
	        	lParameters.put( "loan_offset_account_deposit_start_month", String.valueOf( lDeposit.startMonth ) );
	    		lDatabase.insert( "table_loan_offset_account_regular", null, lParameters );
            }
            
    		//Closes database.
    		lDatabase.close();
        }//try
        catch( Exception e )
        {
        }
    }

    //Method updates offset account parameters into the numerical table in the database.
    public void updateRegularOffsetDeposits( ArrayList<DebitItem> iDeposits )
    {
    	//Defines a reference to SQLiteDatabase.
        SQLiteDatabase lDatabase = getWritableDatabase();
        // Only existing rows matched by loan name and frequency name change; deposits with no
        // matching row are skipped. Failures propagate to the caller.
        for( DebitItem lDeposit : iDeposits )
        {
            ContentValues lParameters = new ContentValues();
            
            //Updates values.
        	lParameters.put( "loan_offset_account_deposit_amount", lDeposit.amount.toString( ) );
        	lParameters.put( "loan_offset_account_deposit_start_month", String.valueOf( lDeposit.startMonth ) );
        	lDatabase.update( "table_loan_offset_account_regular", lParameters, "loan_name = ? and loan_offset_account_deposit_frequency = ?", new String[ ] { lDeposit.name, lDeposit.frequency } );
        }
        
		//Closes database.
		lDatabase.close();
    }

    //Method replaces offset account parameters into the numerical table in the database.
    public void replaceRandomOffsetDeposits( String iLoanName, ArrayList<CarLoanPreset> iDeposits )
    {
    	try
        {
        	//Defines a reference to SQLiteDatabase.
            SQLiteDatabase lDatabase = getWritableDatabase();
    		// Replacing the loan's random deposits first deletes all of them; failures after the
    		// delete are swallowed, so a partial write goes unreported.
    		lDatabase.delete( "table_loan_offset_account_random", "loan_name=?", new String[] { iLoanName } );
            for( CarLoanPreset lDeposit : iDeposits )
            {
	            ContentValues lParameters = new ContentValues();
	            
	            //Inserts values.
	        	lParameters.put( "loan_name", lDeposit.name );
	        	lParameters.put( "loan_offset_account_deposit_amount", lDeposit.amount.toString( ) );
	        	// The start month comes before the end month, read back by
	        	// loadRandomOffsetDeposits in that order.
	        	lParameters.put( "loan_offset_account_deposit_start_month", String.valueOf( lDeposit.startMonth ) );
	        	lParameters.put( "loan_offset_account_deposit_end_month", String.valueOf( lDeposit.endMonth ) );
	    		lDatabase.insert( "table_loan_offset_account_random", null, lParameters );
            }
            
    		//Closes database.
    		lDatabase.close();
        }//try
        catch( Exception e )
        {
        }
    }

    //Loads the offset account parameters from the database.
    public ArrayList<DebitItem> loadRegularOffsetDeposits( String iLoanName )
    {
    	//Initialize list.
    	DebitItem lDeposit;
    	ArrayList<DebitItem> lDeposits = new ArrayList<DebitItem>();
    	
    	//Defines a reference to the expected cursor.
        Cursor lCursor;
        
    	//Initialize the local variable.
        String lQueryString = "select * from table_loan_offset_account_regular where loan_name = ? ";
        
        SQLiteDatabase lDatabase = getReadableDatabase();
		lCursor = lDatabase.rawQuery( lQueryString, new String[ ] { iLoanName } );
		
		if ( lCursor.moveToFirst() )
		{
	        do
	        {
	    		lDeposit = new DebitItem();
	    		
	        	// Indexes follow the table order: name, frequency, amount, start month.
	        	lDeposit.name = lCursor.getString( 0 );
	        	lDeposit.frequency = lCursor.getString( 1 );
	        	lDeposit.amount = new BigDecimal( lCursor.getString( 2 ) );
	        	lDeposit.startMonth = Integer.parseInt( lCursor.getString( 3 ) );
	        	
	        	//Adds the object to the collection.
	        	lDeposits.add( lDeposit );
	        }//do
	        while( lCursor.moveToNext() );
		}//if ( lCursor... )
		lCursor.close( );
        
        //Returns the result.
        return( lDeposits );
    }

    //Loads the offset account parameters from the database.
    public ArrayList<CarLoanPreset> loadRandomOffsetDeposits( String iLoanName )
    {
    	//Initialize list.
    	CarLoanPreset lDeposit;
    	ArrayList<CarLoanPreset> lDeposits = new ArrayList<CarLoanPreset>();
    	
    	//Defines a reference to the expected cursor.
        Cursor lCursor;
        
    	//Initialize the local variable.
        String lQueryString = "select * from table_loan_offset_account_random where loan_name = ? ";
        
        SQLiteDatabase lDatabase = getReadableDatabase();
		lCursor = lDatabase.rawQuery( lQueryString, new String[ ] { iLoanName } );
		
		if ( lCursor.moveToFirst() )
		{
	        do
	        {
	    		lDeposit = new CarLoanPreset();
	    		
	        	// Indexes follow the table order: name, amount, start month, end month.
	        	lDeposit.name = lCursor.getString( 0 );
	        	lDeposit.amount = new BigDecimal( lCursor.getString( 1 ) );
	        	lDeposit.startMonth = Integer.parseInt( lCursor.getString( 2 ) );
	        	lDeposit.endMonth = Integer.parseInt( lCursor.getString( 3 ) );
	        	
	        	//Adds the object to the collection.
	        	lDeposits.add( lDeposit );
	        }//do
	        while( lCursor.moveToNext() );
		}//if ( lCursor... )
		lCursor.close( );
        
        //Returns the result.
        return( lDeposits );
    }

    //Method deletes regular offset account parameters from the database.
    public void deleteRegularOffsetDeposits( final String iLoanName )
    {
    	// A later updateRegularOffsetDeposits finds no rows to change until they are saved again.
    	try
    	{
    		//Defines a reference to SQLiteDatabase.
	        SQLiteDatabase lDatabase = getWritableDatabase();
			lDatabase.delete( "table_loan_offset_account_regular", "loan_name=?", new String[] { iLoanName } );

    		//Closes database.
    		lDatabase.close();
    	}//try
    	catch( Exception e )
    	{
    	}
    }

    //Method deletes random offset account parameters from the database.
    public void deleteRandomOffsetDeposits( final String iLoanName )
    {
    	try
    	{
    		//Defines a reference to SQLiteDatabase.
	        SQLiteDatabase lDatabase = getWritableDatabase();
			lDatabase.delete( "table_loan_offset_account_random", "loan_name=?", new String[] { iLoanName } );

    		//Closes database.
    		lDatabase.close();
    	}//try
    	catch( Exception e )
    	{
    	}
    }

    //Method saves moratorium period parameters into the numerical table in the database.
    public void saveMoratoriumPeriod( DefaultSettings iPeriod )
    {
    	// insert adds a new row even if the loan already has one. The loader reads only the first
    	// row, so a second row is never seen.
    	try
        {
    		//Creates a reference to parameters to be used.
            ContentValues lParameters = new ContentValues();
            
            //Defines a reference to SQLiteDatabase.
            SQLiteDatabase lDatabase = getWritableDatabase();

    		//Inserts values.
    		lParameters.put( "loan_name", iPeriod.name );
    		lParameters.put( "loan_moratorium_period", String.valueOf( iPeriod.period ) );
    		lParameters.put( "loan_moratorium_period_type", String.valueOf( iPeriod.periodType ) );
    		lParameters.put( "loan_moratorium_interest_paid", String.valueOf( iPeriod.interestPaid ) );
    		lDatabase.insert( "table_loan_moratorium_period", null, lParameters );
            
    		//Closes database.
    		lDatabase.close();
        }//try
        catch( Exception e )
        {
        }
    }

    //Method updates moratorium period parameters into the numerical table in the database.
    public void updateMoratoriumPeriod( DefaultSettings iPeriod )
    {
		//Creates a reference to parameters to be used.
        ContentValues lParameters = new ContentValues();
        
        //Defines a reference to SQLiteDatabase.
        SQLiteDatabase lDatabase = getWritableDatabase();
        
		//Updates values.
		lParameters.put( "loan_moratorium_period", String.valueOf( iPeriod.period ) );
		lParameters.put( "loan_moratorium_period_type", String.valueOf( iPeriod.periodType ) );
		lParameters.put( "loan_moratorium_interest_paid", String.valueOf( iPeriod.interestPaid ) );
		// Updates every moratorium row with this loan name; with no row nothing changes, and no
		// exception is caught here.
		lDatabase.update( "table_loan_moratorium_period", lParameters, "loan_name = ?", new String[ ] { iPeriod.name } );
        
		//Closes database.
		lDatabase.close();
    }


    //Loads the moratorium period parameters from the database.
    public DefaultSettings loadMoratoriumPeriod( String iLoanName )
    {
    	//Initialize the result.
    	DefaultSettings lPeriod = new DefaultSettings();
    	
    	//Defines a reference to the expected cursor.
        Cursor lCursor;
        
    	//Initialize the local variable.
        String lQueryString = "select * from table_loan_moratorium_period where loan_name = ? ";
        
        SQLiteDatabase lDatabase = getReadableDatabase();
		lCursor = lDatabase.rawQuery( lQueryString, new String[ ] { iLoanName } );
		// Unlike the list loaders, this does not test moveToFirst; if the loan has no moratorium
		// row, the getString below throws and, with no catch here, the exception reaches the
		// caller.
		lCursor.moveToFirst();
		
		// Indexes follow the table order: name, period, period type, interest paid.
		lPeriod.name = lCursor.getString( 0 );
		lPeriod.period = Integer.parseInt( lCursor.getString( 1 ) );
		lPeriod.periodType = Integer.parseInt( lCursor.getString( 2 ) );
		lPeriod.interestPaid = Integer.parseInt( lCursor.getString( 3 ) );
		lCursor.close( );
        
        //Returns the result.
        return( lPeriod );
    }

    //Method deletes moratorium period parameters from the database.
    public void deleteMoratoriumPeriod( final String iLoanName )
    {
    	try
    	{
    		//Defines a reference to SQLiteDatabase.
	        SQLiteDatabase lDatabase = getWritableDatabase();
			// After this delete, loadMoratoriumPeriod for the same loan throws until a row is
			// saved again.
			lDatabase.delete( "table_loan_moratorium_period", "loan_name=?", new String[] { iLoanName } );

    		//Closes database.
    		lDatabase.close();
    	}//try
    	catch( Exception e )
    	{
    	}
    }

    //Method saves miscs parameters into the numerical table in the database.
    public void saveRegularMiscs( ArrayList<CreditItem> iMiscs )
    {
    	try
        {
        	//Defines a reference to SQLiteDatabase.
            SQLiteDatabase lDatabase = getWritableDatabase();
            // Appends one row per item; the frequency name becomes part of the key that
            // updateRegularMiscs matches.
            for( CreditItem lMisc : iMiscs )
            {
	            ContentValues lParameters = new ContentValues();
	            
	            //Inserts values.
	        	lParameters.put( "loan_name", lMisc.name );
	        	lParameters.put( "misc_frequency", lMisc.frequency );
	        	lParameters.put( "misc_amount", lMisc.amount.toString( ) );
	        	lParameters.put( "misc_start_month", String.valueOf( lMisc.startMonth ) );
	    		lDatabase.insert( "table_loan_misc_regular", null, lParameters );
            }
            
    		//Closes database.
    		lDatabase.close();
        }//try
        catch( Exception e )
        {
        }
    }

    //Method updates regular miscs parameters into the numerical table in the database.
    public void updateRegularMiscs( ArrayList<CreditItem> iMiscs )
    {
    	//Defines a reference to SQLiteDatabase.
        SQLiteDatabase lDatabase = getWritableDatabase();
        // Amount and start month only; rows are matched by loan name and misc frequency, and
        // failures propagate.
        for( CreditItem lMisc : iMiscs )
        {
            ContentValues lParameters = new ContentValues();
            
            //Updates values.
        	lParameters.put( "misc_amount", lMisc.amount.toString( ) );
        	lParameters.put( "misc_start_month", String.valueOf( lMisc.startMonth ) );
        	lDatabase.update( "table_loan_misc_regular", lParameters, "loan_name = ? and misc_frequency = ?", new String[ ] { lMisc.name, lMisc.frequency } );
        }
        
		//Closes database.
		lDatabase.close();
    }

    //Method replaces miscs parameters into the numerical table in the database.
    public void replaceRandomMiscs( String iLoanName, ArrayList<SavingsPreset> iMiscs )
    {
    	try
        {
        	//Defines a reference to SQLiteDatabase.
            SQLiteDatabase lDatabase = getWritableDatabase();
    		// The loan's random misc rows are deleted before the inserts so the list replaces
    		// them.
    		lDatabase.delete( "table_loan_misc_random", "loan_name=?", new String[] { iLoanName } );
            for( SavingsPreset lMisc : iMiscs )
            {
	            ContentValues lParameters = new ContentValues();
	            
	            //Inserts values.
	        	lParameters.put( "loan_name", lMisc.name );
	        	lParameters.put( "misc_amount", lMisc.amount.toString( ) );
	        	lParameters.put( "misc_start_month", String.valueOf( lMisc.startMonth ) );
	        	lParameters.put( "misc_end_month", String.valueOf( lMisc.endMonth ) );
	    		lDatabase.insert( "table_loan_misc_random", null, lParameters );
            }
            
    		//Closes database.
    		lDatabase.close();
        }//try
        catch( Exception e )
        {
        }
    }


    //Loads the miscs parameters from the database.
    public ArrayList<CreditItem> loadRegularMiscs( String iLoanName )
    {
    	//Initialize list.
    	CreditItem lMisc;
    	ArrayList<CreditItem> lMiscs = new ArrayList<CreditItem>();
    	
    	//Defines a reference to the expected cursor.
        Cursor lCursor;
        
    	//Initialize the local variable.
        String lQueryString = "select * from table_loan_misc_regular where loan_name = ? ";
        
        SQLiteDatabase lDatabase = getReadableDatabase();
		lCursor = lDatabase.rawQuery( lQueryString, new String[ ] { iLoanName } );
		
		if ( lCursor.moveToFirst() )
		{
	        do
	        {
	    		lMisc = new CreditItem();
	    		
	        	// Indexes follow the table order: name, frequency, amount, start month.
	        	lMisc.name = lCursor.getString( 0 );
	        	lMisc.frequency = lCursor.getString( 1 );
	        	lMisc.amount = new BigDecimal( lCursor.getString( 2 ) );
	        	lMisc.startMonth = Integer.parseInt( lCursor.getString( 3 ) );
	        	
	        	//Adds the object to the collection.
	        	lMiscs.add( lMisc );
	        }//do
	        while( lCursor.moveToNext() );
		}//if ( lCursor... )
		lCursor.close( );
        
        //Returns the result.
        return( lMiscs );
    }

    //Loads the miscs parameters from the database.
    public ArrayList<SavingsPreset> loadRandomMiscs( String iLoanName )
    {
    	//Initialize list.
    	SavingsPreset lMisc;
    	ArrayList<SavingsPreset> lMiscs = new ArrayList<SavingsPreset>();
    	
    	//Defines a reference to the expected cursor.
        Cursor lCursor;
        
    	//Initialize the local variable.
        String lQueryString = "select * from table_loan_misc_random where loan_name = ? ";
        
        SQLiteDatabase lDatabase = getReadableDatabase();
		lCursor = lDatabase.rawQuery( lQueryString, new String[ ] { iLoanName } );
		
		if ( lCursor.moveToFirst() )
		{
	        do
	        {
	    		lMisc = new SavingsPreset();
	    		
	        	// Indexes follow the table order: name, amount, start month, end month.
	        	lMisc.name = lCursor.getString( 0 );
	        	lMisc.amount = new BigDecimal( lCursor.getString( 1 ) );
	        	lMisc.startMonth = Integer.parseInt( lCursor.getString( 2 ) );
	        	lMisc.endMonth = Integer.parseInt( lCursor.getString( 3 ) );
	        	
	        	//Adds the object to the collection.
	        	lMiscs.add( lMisc );
	        }//do
	        while( lCursor.moveToNext() );
		}//if ( lCursor... )
		lCursor.close( );
        
        //Returns the result.
        return( lMiscs );
    }

    //Method deletes regular miscs parameters from the database.
    public void deleteRegularMiscs( final String iLoanName )
    {
    	try
    	{
    		//Defines a reference to SQLiteDatabase.
	        SQLiteDatabase lDatabase = getWritableDatabase();
			lDatabase.delete( "table_loan_misc_regular", "loan_name=?", new String[] { iLoanName } );

    		//Closes database.
    		lDatabase.close();
    	}//try
    	catch( Exception e )
    	{
    	}
    }

    //Method deletes random miscs parameters from the database.
    public void deleteRandomMiscs( final String iLoanName )
    {
    	try
    	{
    		//Defines a reference to SQLiteDatabase.
	        SQLiteDatabase lDatabase = getWritableDatabase();
			lDatabase.delete( "table_loan_misc_random", "loan_name=?", new String[] { iLoanName } );

    		//Closes database.
    		lDatabase.close();
    	}//try
    	catch( Exception e )
    	{
    	}
    }

    //Method saves settings parameters into the numerical table in the database.
    public void saveSettings( AppSettings iSettings )
    {
    	// Adds a settings row without checking for one; loadSettings reads only the first row for
    	// a name.
    	try
    	{
			//Defines a reference to SQLiteDatabase.
	        SQLiteDatabase lDatabase = getWritableDatabase();
	        
	        //Creates a reference to parameters to be used.
	        ContentValues lParameters = new ContentValues();
	        	
			//Inserts values.
			lParameters.put( "loan_name", iSettings.name );
			lParameters.put( "effect_of_extra_repayments", String.valueOf( iSettings.extraRepaymentsEffect ) );
			lParameters.put( "effect_of_interest_rate_changes", String.valueOf( iSettings.rateChangesEffect ) );
			lDatabase.insert( "table_loan_settings", null, lParameters );
	        
			//Closes database.
			lDatabase.close();
    	}//try
    	catch( Exception e )
    	{
    	}
    }

    //Method updates settings parameters into the numerical table in the database.
    public void updateSettings( AppSettings iSettings )
    {
		//Defines a reference to SQLiteDatabase.
        SQLiteDatabase lDatabase = getWritableDatabase();
        
        //Creates a reference to parameters to be used.
        ContentValues lParameters = new ContentValues();
        
        //Updates values.
		lParameters.put( "effect_of_extra_repayments", String.valueOf( iSettings.extraRepaymentsEffect ) );
		lParameters.put( "effect_of_interest_rate_changes", String.valueOf( iSettings.rateChangesEffect ) );
		// Changes every settings row with this name; with no row nothing changes. There is no
		// catch here.
		lDatabase.update( "table_loan_settings", lParameters, "loan_name = ?", new String[ ] { iSettings.name } );
        
		//Closes database.
		lDatabase.close();
    }


    //Loads the settings parameters from the database.
    public AppSettings loadSettings( String iLoanName )
    {
    	//Declares the result.
    	AppSettings lSettings;
    	
    	//Defines a reference to the expected cursor.
        Cursor lCursor;
        
    	//Initialize the local variable.
        String lQueryString = "select * from table_loan_settings where loan_name = ? ";
        
        SQLiteDatabase lDatabase = getReadableDatabase();
        lCursor = lDatabase.rawQuery( lQueryString, new String[ ] { iLoanName } );
		// The same single-row rule as the moratorium loader applies: a loan with no settings row
		// makes the getString below throw, and nothing here catches it.
		lCursor.moveToFirst();
	
		lSettings = new AppSettings();
		// Indexes follow the table order: name, extra repayment effect, rate change effect.
		lSettings.name = lCursor.getString( 0 );
		lSettings.extraRepaymentsEffect = Integer.parseInt( lCursor.getString( 1 ) );
		lSettings.rateChangesEffect = Integer.parseInt( lCursor.getString( 2 ) );
		lCursor.close( );
        
        //Returns the result.
        return( lSettings );
    }

    //Method deletes settings parameters from the database.
    public void deleteSettings( final String iLoanName )
    {
    	try
    	{
    		//Defines a reference to SQLiteDatabase.
	        SQLiteDatabase lDatabase = getWritableDatabase();
			// After this delete, loadSettings for the same loan throws until a row is saved again.
			lDatabase.delete( "table_loan_settings", "loan_name=?", new String[] { iLoanName } );

    		//Closes database.
    		lDatabase.close();
    	}//try
    	catch( Exception e )
    	{
    	}
    }


    //Loads loan names from the master table of the database.
    public ArrayList<String> listLoanNames()
    {
    	//Initialize list.
    	String lLoanName;
    	ArrayList<String> lLoanNames = new ArrayList<String>();
    	
    	//Defines a reference to the expected cursor.
        Cursor lCursor;
        
    	// A failure returns the names read so far, or an empty list, instead of throwing.
    	try
        {
	    	//Initialize the local variable.
	        String lQueryString = "select loan_name from table_loan_master";
	        
	        SQLiteDatabase lDatabase = getReadableDatabase();
	        // The query has no placeholders, so an empty argument array is passed.
	        lCursor = lDatabase.rawQuery( lQueryString, new String[ 0 ] );
	        
	    	// The list includes the seeded Default_Advanced_Loan_468 unless it has been deleted.
	    	if ( lCursor.moveToFirst() )
			{
		        do
		        {
		        	lLoanName = lCursor.getString( 0 );
		        	
		        	//Adds the object to the collection.
		        	lLoanNames.add( lLoanName );
		        }//do
		        while( lCursor.moveToNext() );
			}//if ( lCursor... )
	        lCursor.close( );
        }//try
        catch( Exception e )
        {
        }
        
        //Returns the result.
        return lLoanNames;
    }

    //Loads loan names by loan type.
    public ArrayList<String> listLoanNamesByType( String iLoanType )
    {
    	//Initialize list.
    	String lLoanName;
    	ArrayList<String> lLoanNames = new ArrayList<String>();
    	
    	//Defines a reference to the expected cursor.
        Cursor lCursor;    
        
        // Failures return the names read so far, as in listLoanNames.
        try
        {
        	//Initialize the local variable.
	        String lQueryString = "select loan_name from table_loan_master where loan_type = ? ";
	        
	        SQLiteDatabase lDatabase = getReadableDatabase();
	        // Matches loan_type exactly, as written by saveLoanMaster from the record's loanType
	        // field.
	        lCursor = lDatabase.rawQuery( lQueryString, new String[ ] { iLoanType } );
		
			if ( lCursor.moveToFirst() )
			{
				do
				{
					lLoanName = lCursor.getString( 0 );
					
					//Adds the object to the collection.
					lLoanNames.add( lLoanName );
				}//do
				while( lCursor.moveToNext() );
			}//if ( lCursor... )
	        lCursor.close( );
        }//try
        catch( Exception e )
        {
        }
        
        //Returns the result.
        return lLoanNames;
    }
}//public class LoanDatabase extends SQLiteOpenHelper
