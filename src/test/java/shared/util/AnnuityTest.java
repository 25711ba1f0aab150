/*
 * Unit tests of Annuity's loan maths and parsers, including the zero-rate and unpayable-loan edge
 * cases.
 */
package shared.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

public class AnnuityTest {

    @Test
    public void zeroRateSplitsThePrincipalEvenly() {
        // With no interest, each payment is the principal divided by the count: 12000 / 12 =
        // 1000.00, returned with two decimal places.
        assertEquals(new BigDecimal("1000.00"), Annuity.payment(new BigDecimal("12000"), BigDecimal.ZERO, 12));
        assertEquals(new BigDecimal("12000.00"), Annuity.principal(BigDecimal.ZERO, 12, new BigDecimal("1000")));
        assertEquals(12, Annuity.paymentCount(new BigDecimal("12000"), BigDecimal.ZERO, new BigDecimal("1000")));
    }

    @Test
    public void unpayableLoansAreFlagged() {
        // 1% of 100000 is 1000 a month of interest: an EMI of 1000 never pays it off
        assertEquals(0, Annuity.paymentCount(new BigDecimal("100000"), new BigDecimal("12"), new BigDecimal("1000")));
        // 30 repayments of 3000 are less than the principal: the rate comes out negative
        assertTrue(Annuity.rate(new BigDecimal("100000"), 30, new BigDecimal("3000")).signum() < 0);
    }

    @Test
    public void parsersAndTermText() {
        assertEquals(new BigDecimal("-12.5"), Annuity.parseDecimal("-12.5"));
        // Bad input does not throw: parseDecimal gives null and parseInteger gives -1.
        assertNull(Annuity.parseDecimal("12a"));
        assertEquals(-1, Annuity.parseInteger("x"));
        assertEquals(30, Annuity.parseInteger("30"));
        // 30 months split into whole years and a remainder: 2 × 12 + 6.
        assertEquals("2 Years 6 Months", Annuity.formatMonths(30));
    }
}
