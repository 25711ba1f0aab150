package app.calculation;

import app.constants.FinanceConstants;
import app.model.CalcSettings;
import app.model.PaymentEntry;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Расчет графика роста суммы с регулярными платежами.
 * Учитывает: базовый платеж, периодические увеличения, методы начисления процентов.
 */
public class LoanSchedule {

    // --- Входные параметры ---
    public BigDecimal principal = BigDecimal.ZERO;       // Начальная сумма
    public BigDecimal lumpSum = BigDecimal.ZERO;       // Добавляется единоразово к начальной сумме
    public BigDecimal payment = BigDecimal.ZERO;         // Размер регулярного платежа
    public int paymentType = 3;                          // Тип платежа (0-день, 1-нед, 3-мес...), 3 = ежемесячно
    public int depositYears = 0;                            // Срок платежей: годы
    public int depositMonths = 0;                           // Срок платежей: месяцы
    public int depositDays = 0;                             // Срок платежей: дни
    public BigDecimal increaseAmount = BigDecimal.ZERO;  // Величина увеличения
    public int increaseType = 0;                         // Тип увеличения (0-сумма, 1-процент)
    public BigDecimal annualRate = BigDecimal.ZERO;      // Годовая процентная ставка
    public int fullYears = 0;                            // Количество лет полного цикла
    public int remainingMonths = 0;                      // Оставшиеся месяцы (для неполного года)
    public int extraDays = 0;                            // Дополнительные дни (для хвоста)
    public int calcMode = 8;                             // Режим кумуляции процентов (0-каждый день, 8-раз в год...)

    // --- Результаты ---
    public BigDecimal balance = BigDecimal.ZERO;         // Итоговый остаток
    public BigDecimal principalPaid = BigDecimal.ZERO;   // Сумма взносов (основной долг)
    public BigDecimal interestPaid = BigDecimal.ZERO;    // Накопленные проценты
    public BigDecimal principalPercent = BigDecimal.ZERO;// Процент основного долга от итога
    public BigDecimal interestPercent = BigDecimal.ZERO; // Процент процентов от итога
    public ArrayList<PaymentEntry> entries = new ArrayList<>(); // Таблица платежей

    // --- Внутренние переменные расчета ---
    public BigDecimal yearPrincipal = BigDecimal.ZERO;
    public BigDecimal yearInterest = BigDecimal.ZERO;
    public BigDecimal monthPrincipal = BigDecimal.ZERO;
    public BigDecimal monthInterest = BigDecimal.ZERO;
    public BigDecimal pendingInterest = BigDecimal.ZERO; // Проценты, ожидающие кумуляции
    public BigDecimal monthlyRate = BigDecimal.ZERO;     // Месячная ставка (annual / 12)
    public BigDecimal dailyRate = BigDecimal.ZERO;       // Дневная ставка (annual / 360)
    public boolean hasIncrease = false;                  // Флаг: настроены ли увеличения платежей
    public int lastMonthIndex = 0;                       // Ограничение сроком (месяцы)
    public int lastDayIndex = 0;                         // Ограничение сроком (дни)

    // Зачисление регулярного платежа в зависимости от дня.
    public final void applyPaymentDay(int m, int d, int x) {
        // Days are counted on a 360-day year of twelve 30-day months. The argument m is the month
        // (1..12), d is the day within the month (1..30), and x is the running day number within
        // the year, starting at 1.
        switch (paymentType) {
            case 0: break; // Каждый день
            // Weekly payments fall on year days 1, 8, 15 and so on. This is (x - 1) % 7 == 0, so
            // the first day of each year always pays.
            case 1: if ((x - 1) % 7 == 0) break; return; // каждую неделю
            case 2: if ((x - 1) % 14 == 0) break; return; // каждые 2 недели
            case 3: if (d == 1) break; return; // ежемесячно
            // Bi-monthly and longer schedules pay on day 1 of the first month of each block. For
            // example, quarterly pays in months 1, 4, 7 and 10.
            case 4: if ((m == 1 || m == 3 || m == 5 || m == 7 || m == 9 || m == 11) && d == 1) break; return; // каждые 2 месяца
            case 5: if ((m == 1 || m == 4 || m == 7 || m == 10) && d == 1) break; return; // раз в квартал
            case 6: if ((m == 1 || m == 5 || m == 9) && d == 1) break; return; // каждые 4 месяца
            case 7: if ((m == 1 || m == 7) && d == 1) break; return; // раз в полгода
            case 8: if (m == 1 && d == 1) break; return; // 1 января
            // Any other paymentType value adds nothing.
            default: return;
        }

        // Базовый платеж
        monthPrincipal = monthPrincipal.add(payment);
        yearPrincipal = yearPrincipal.add(payment);
        principalPaid = principalPaid.add(payment);
        balance = balance.add(payment);
    }

    /**
     * Зачисление регулярного платежа в зависимости от месяца.
     */
    public final void applyPaymentMonth(int m) {
        // This is the month-level version of applyPaymentDay. It is only reached when the schedule
        // runs in whole months, so the daily, weekly and two-weekly types (0..2) fall through to
        // the default and add nothing.
        switch (paymentType) {
            case 3: break; // ежемесячно
            case 4: if (m != 1 && m != 3 && m != 5 && m != 7 && m != 9 && m != 11) return; break; // каждые 2 месяца
            case 5: if (m != 1 && m != 4 && m != 7 && m != 10) return; break; // раз в квартал
            case 6: if (m != 1 && m != 5 && m != 9) return; break; // каждые 4 месяца
            case 7: if (m != 1 && m != 7) return; break; // раз в полгода
            case 8: if (m != 1) return; break; // 1 января
            default: return;
        }

        // Базовый платеж
        monthPrincipal = monthPrincipal.add(payment);
        yearPrincipal = yearPrincipal.add(payment);
        principalPaid = principalPaid.add(payment);
        balance = balance.add(payment);
    }

    /**
     * Проверяет, не вышли ли за рамки срока платежей (в месяцах).
     */
    public final boolean isWithinTerm(int year, int month) {
        // A zero index means no term limit was set, so every month is inside the term.
        if (lastMonthIndex == 0) return true;
        // Year is zero-based and month is one-based. For example, a term of 2 years 3 months gives
        // 27, so year index 2 month 3 (2*12+3 = 27) is the last month that pays.
        return (year * 12 + month) <= lastMonthIndex;
    }

    /**
     * Проверяет рамки срока с учетом дней.
     */
    public final boolean isDayInTerm(int year, int month, int day) {
        // A zero index means no term limit was set.
        if (lastDayIndex == 0) return true;
        // Callers pass month as zero-based (month - 1). For example, year 0, calendar month 1, day
        // 5 gives 0 + 0 + 5 = 5, which fits a term of 5 days.
        return (year * 360 + month * 30 + day) <= lastDayIndex;
    }

    /**
     * Месячное начисление процентов.
     */
    public final void accrueMonthlyInterest() {
        // Interest is charged on the balance at the moment of the call, so a payment applied
        // earlier in the same month already earns interest.
        monthInterest = balance.multiply(monthlyRate);
        // Interest waits in pendingInterest until compoundMonth, compoundDay or postInterest moves
        // it into the totals.
        pendingInterest = pendingInterest.add(monthInterest);
    }

    /**
     * Дневное начисление процентов.
     */
    public final void accrueDailyInterest() {
        // Daily interest adds to monthInterest for the report row and to pendingInterest for later
        // compounding.
        BigDecimal dayInterest = balance.multiply(dailyRate);
        monthInterest = monthInterest.add(dayInterest);
        pendingInterest = pendingInterest.add(dayInterest);
    }

    /**
     * КУМУЛЯЦИЯ ПРОЦЕНТОВ
     */
    public final void compoundMonth(int m) {
        // The month m is 1..12. When pending interest is flushed, it is added to the year and
        // total interest; every mode except 9 also adds it to the balance.
        switch (calcMode) {
            case 3: // каждый месяц
                yearInterest = yearInterest.add(pendingInterest);
                interestPaid = interestPaid.add(pendingInterest);
                balance = balance.add(pendingInterest);
                break;

            case 4: // каждые 2 месяца
                if (m != 2 && m != 4 && m != 6 && m != 8 && m != 10 && m != 12) return;
                yearInterest = yearInterest.add(pendingInterest);
                interestPaid = interestPaid.add(pendingInterest);
                balance = balance.add(pendingInterest);
                break;

            case 5: // каждые 3 месяца
                if (m != 3 && m != 6 && m != 9 && m != 12) return;
                yearInterest = yearInterest.add(pendingInterest);
                interestPaid = interestPaid.add(pendingInterest);
                balance = balance.add(pendingInterest);
                break;

            case 6: // каждые 4 месяца
                if (m != 4 && m != 8 && m != 12) return;
                yearInterest = yearInterest.add(pendingInterest);
                interestPaid = interestPaid.add(pendingInterest);
                balance = balance.add(pendingInterest);
                break;

            case 7: // каждые 6 месяцев
                if (m != 6 && m != 12) return;
                yearInterest = yearInterest.add(pendingInterest);
                interestPaid = interestPaid.add(pendingInterest);
                balance = balance.add(pendingInterest);
                break;

            case 8: // раз в год (декабрь)
                if (m != 12) return;
                yearInterest = yearInterest.add(pendingInterest);
                interestPaid = interestPaid.add(pendingInterest);
                balance = balance.add(pendingInterest);
                break;

            // Mode 9 counts the interest once a year but never adds it to the balance. calculate
            // adds interestPaid to the balance only at the end.
            case 9: // не капитализировать в тело долга
                if (m != 12) return;
                yearInterest = yearInterest.add(pendingInterest);
                interestPaid = interestPaid.add(pendingInterest);
                break;

            case 0: // каждый день
            case 1: // каждую неделю
            case 2: // каждые 2 недели
            // Sub-monthly modes never reach this method, because calculate sends them to the daily
            // model.
            default: return; // Обработка на дневном уровне (compoundDay)
        }
        // This runs only after a flush, because skipped months return early. Pending interest
        // therefore carries over to the next capitalization month.
        pendingInterest = BigDecimal.ZERO;
    }

    /**
     * КУМУЛЯЦИЯ ПРОЦЕНТОВ (ДНЕВНОЙ УРОВЕНЬ).
     */
    public final void compoundDay(int m, int d, int x) {
        // The argument x is the running day of the year, 1..360.
        switch (calcMode) {
            case 0: break; // каждый день
            // Weekly compounding happens on days 7, 14 and so on. Day 360 is not a multiple of 7,
            // so x == 360 also flushes the remainder at the end of the year.
            case 1: if (x == 360 || x % 7 == 0) break; return; // каждую неделю
            // For the same reason, day 360 flushes the 2-week mode, because 360 is not a multiple
            // of 14.
            case 2: if (x == 360 || x % 14 == 0) break; return; // каждые 2 недели
            // Day 30 is the last day of every month in the 30-day calendar.
            case 3: if (d == 30) break; return; // каждый месяц (последний день)
            case 4: if ((m == 2 || m == 4 || m == 6 || m == 8 || m == 10 || m == 12) && d == 30) break; return;
            case 5: if ((m == 3 || m == 6 || m == 9 || m == 12) && d == 30) break; return;
            case 6: if ((m == 4 || m == 8 || m == 12) && d == 30) break; return;
            case 7: if ((m == 6 || m == 12) && d == 30) break; return;
            case 8: if (m == 12 && d == 30) break; return;
            case 9: // не капитализировать (копим, начисляем в балансе только в конце года)
                if (m == 12 && d == 30) {
                    yearInterest = yearInterest.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                // Mode 9 returns here, so the shared block below never adds its interest to the
                // balance.
                return;
            default: return;
        }
        yearInterest = yearInterest.add(pendingInterest);
        interestPaid = interestPaid.add(pendingInterest);
        balance = balance.add(pendingInterest);
        pendingInterest = BigDecimal.ZERO;
    }

    /**
     * Добавляет запись в таблицу результатов.
     */
    public final void recordPeriod() {
        PaymentEntry e = new PaymentEntry();
        // The entry takes the current values. BigDecimal is immutable, so later additions do not
        // change rows that are already stored.
        e.deposit = monthPrincipal;
        e.interest = monthInterest;
        e.yearDeposit = yearPrincipal;
        e.yearInterest = yearInterest;
        e.totalDeposit = principalPaid;
        e.totalInterest = interestPaid;
        // Under mode 9 the interest credited so far stands outside the balance; the row shows both.
        e.balance = calcMode == 9 ? balance.add(interestPaid) : balance;
        entries.add(e);

        // Only the month counters reset here. The year counters reset in closeYear, and the totals
        // never reset.
        monthInterest = BigDecimal.ZERO;
        monthPrincipal = BigDecimal.ZERO;
    }

    /**
     * Закрытие года: сброс годовых счетчиков.
     */
    public final void closeYear() {
        // Totals and balance carry over. Only the per-year sums start again from zero.
        yearInterest = BigDecimal.ZERO;
        yearPrincipal = BigDecimal.ZERO;
    }

    /**
     * Принудительное начисление процентов (используется для хвостов).
     */
    public final void postInterest() {
        // This flushes pending interest at once, whatever the capitalization schedule, so the last
        // period of the term always shows its interest.
        if (calcMode == 9) {
            // Не капитализируем в баланс
            yearInterest = yearInterest.add(pendingInterest);
            interestPaid = interestPaid.add(pendingInterest);
        } else {
            yearInterest = yearInterest.add(pendingInterest);
            interestPaid = interestPaid.add(pendingInterest);
            balance = balance.add(pendingInterest);
        }
        pendingInterest = BigDecimal.ZERO;
    }

    /**
     * Основной метод расчета графика платежей.
     * @param settings входные данные (и результаты)
     */
    public void calculate(CalcSettings settings) {
        // Инициализация из настроек
        this.principal = settings.principal;
        // Inputs are copied field by field from settings, using the field pairs as written.
        this.lumpSum = settings.lumpSum;
        this.payment = settings.contribution;
        this.paymentType = settings.depositFrequency;
        this.depositYears = settings.depositYears;
        this.depositMonths = settings.depositMonths;
        this.depositDays = settings.depositDays;
        this.increaseAmount = settings.depositIncrease;
        this.increaseType = settings.increaseType;
        this.annualRate = settings.annualRate;
        this.fullYears = settings.years;
        this.remainingMonths = settings.months;
        this.extraDays = settings.days;
        this.calcMode = settings.compounding;

        BigDecimal days = new BigDecimal("360");

        // Процент (годовой) в дневной и месячный
        annualRate = annualRate.divide(FinanceConstants.hundred, 8, FinanceConstants.roundingMode);
        monthlyRate = annualRate.divide(FinanceConstants.twelve, 8, FinanceConstants.roundingMode);
        dailyRate = annualRate.divide(days, 8, FinanceConstants.roundingMode);

        // Term limits use the same 12-month and 360-day scales as isWithinTerm and isDayInTerm.
        // For example, 1 year 2 months 10 days gives 14 months and 430 days.
        lastMonthIndex = (depositYears * 12) + depositMonths;
        lastDayIndex = (depositYears * 360) + (depositMonths * 30) + depositDays;

        // сразу добавим комиссию к первоначальному остатку
        monthPrincipal = principal.add(lumpSum);
        yearPrincipal = monthPrincipal;
        principalPaid = monthPrincipal;
        balance = monthPrincipal;

        // This is used only by the month model, to choose the interest-only path.
        boolean ownerPayment = payment.compareTo(BigDecimal.ZERO) != 0;

        // Если указана не нулевая величина увеличения - первое увеличение (на второй год)
        if (increaseAmount.compareTo(BigDecimal.ZERO) != 0) {
            hasIncrease = true;
            // В зависимости от типа увеличения, расчитываем в % или в сумме
            if (increaseType == 1) {
                // от текущего платежа - переводим проценты в долю
                this.increaseAmount = increaseAmount.divide(FinanceConstants.hundred, 8, FinanceConstants.roundingMode);
            }
        }

        // === ВЫБОР МОДЕЛИ ===
        if (paymentType == 0 || paymentType == 1 || paymentType == 2 || calcMode == 0 || calcMode == 1 || calcMode == 2) {

            // === МОДЕЛЬ: РАСЧЕТ В ДНЯХ ===
            for (int i = 1; i <= fullYears; i++) {
                // Увеличение платежа со второго года
                if (hasIncrease && i >= 2) {
                    if (increaseType == 0) {
                        payment = payment.add(increaseAmount); // Фикс сумма
                    }
                    if (increaseType == 1) {
                        // На процент от предыдущего
                        BigDecimal addSum = payment.multiply(increaseAmount);
                        payment = payment.add(addSum);
                    }
                }

                // The day counter restarts at 1 every full year, so weekly dates line up with the
                // start of each year.
                int dayCount = 1;
                for (int month = 1; month <= 12; month++) {
                    for (int day = 1; day <= 30; day++) {
                        // Платеж проходим только если:
                        // или если не заданы месяц и день, или если заданы то день должен быть в рамках срока
                        if (depositDays == 0 && extraDays == 0 ? isWithinTerm(i - 1, month) : isDayInTerm(i - 1, month - 1, day))
                        {
                            applyPaymentDay(month, day, dayCount);
                        }
                        // Interest accrues after the payment, so money paid on a day earns
                        // interest that same day.
                        accrueDailyInterest();
                        compoundDay(month, day, dayCount);
                        dayCount++;
                    }
                    recordPeriod();
                }
                closeYear();
            }

            // Увеличение платежа перед оставшимися месяцами
            if (hasIncrease && fullYears >= 1) {
                if (increaseType == 0) {
                    payment = payment.add(increaseAmount); // Фикс сумма
                }
                if (increaseType == 1) {
                    BigDecimal addSum = payment.multiply(increaseAmount); // На процент от предыдущего
                    payment = payment.add(addSum);
                }
            }

            // Остаток (хвост)
            int dayCount = 1;
            for (int month = 1; month <= remainingMonths; month++) {
                for (int day = 1; day <= 30; day++) {
                    // или если не заданы месяц и день, или если заданы то день должен быть в рамках срока
                    if (depositDays == 0 && extraDays == 0 ? isWithinTerm(fullYears, month) : isDayInTerm(fullYears, month - 1, day)) {
                        applyPaymentDay(month, day, dayCount);
                    }
                    accrueDailyInterest();

                    // On the last day of the term, all pending interest is posted so that none is
                    // left unaccounted. If extra days follow, posting waits until the last of
                    // them.
                    if (month == remainingMonths && day == 30 && extraDays == 0) {
                        postInterest(); // На дату закрытия
                    } else {
                        compoundDay(month, day, dayCount);
                    }
                    dayCount++;
                }
                recordPeriod();
            }
            // Добавление дней на хвосте
            for (int day = 1; day <= extraDays; day++) {
                // Tail days belong to the month after remainingMonths. The zero-based month index
                // equals remainingMonths.
                if (isDayInTerm(fullYears, remainingMonths, day)) {
                    applyPaymentDay(remainingMonths + 1, day, dayCount);
                }
                accrueDailyInterest();
                if (day == extraDays) {
                    postInterest(); // На дату закрытия
                } else {
                    compoundDay(remainingMonths + 1, day, dayCount);
                }
                dayCount++;
            }
            // All tail days together produce one report row.
            if (extraDays != 0) {
                recordPeriod();
            }

        } else {

            // === МОДЕЛЬ: РАСЧЕТ В МЕСЯЦАХ ===
            if (!ownerPayment && !hasIncrease) {
                // Без платежей и увеличений: только начисление процентов
                for (int i = 1; i <= fullYears; i++) {
                    for (int month = 1; month <= 12; month++) {
                        accrueMonthlyInterest();
                        compoundMonth(month);
                        recordPeriod();
                    }
                    closeYear();
                }

                for (int m = 1; m <= remainingMonths; m++) {
                    accrueMonthlyInterest();
                    // The final month of the term posts at once instead of waiting for the
                    // capitalization month.
                    if (m == remainingMonths && extraDays == 0) {
                        postInterest(); // На дату закрытия
                    } else {
                        compoundMonth(m);
                    }
                    recordPeriod();
                }

                if (extraDays != 0) {
                    // Хвостовые дни
                    monthInterest = balance.multiply(dailyRate).multiply(new BigDecimal(extraDays));
                    pendingInterest = pendingInterest.add(monthInterest);
                    postInterest();
                    recordPeriod();
                }
            } else {
                // Полные годы
                for (int i = 1; i <= fullYears; i++) {

                    // Увеличение платежа со второго года
                    if (hasIncrease && i >= 2) {
                        if (increaseType == 0) {
                            payment = payment.add(increaseAmount); // Фикс сумма
                        }
                        if (increaseType == 1) {
                            BigDecimal addSum = payment.multiply(increaseAmount); // На процент от предыдущего
                            payment = payment.add(addSum);
                        }
                    }

                    for (int month = 1; month <= 12; month++) {
                        // Платеж проходим только если:
                        // или если не заданы месяц и день, или если заданы то месяц должен быть в рамках срока
                        if (depositDays == 0 && extraDays == 0 ? isWithinTerm(i - 1, month) : isDayInTerm(i - 1, month - 1, 1)) {
                            applyPaymentMonth(month);
                        }
                        accrueMonthlyInterest();
                        compoundMonth(month);
                        recordPeriod();
                    }
                    closeYear();
                }

                // Увеличение платежа перед оставшимися месяцами
                if (hasIncrease && fullYears >= 1) {
                    if (increaseType == 0) {
                        payment = payment.add(increaseAmount); // Фикс сумма
                    }
                    if (increaseType == 1) {
                        BigDecimal addSum = payment.multiply(increaseAmount); // На процент от предыдущего
                        payment = payment.add(addSum);
                    }
                }

                // Остаток (в месяцах)
                for (int m = 1; m <= remainingMonths; m++) {
                    // Платеж проходим только если:
                    // или если не заданы месяц и день, или если заданы то месяц должен быть в рамках срока
                    if (depositDays == 0 && extraDays == 0 ? isWithinTerm(fullYears, m) : isDayInTerm(fullYears, m - 1, 1)) {
                        applyPaymentMonth(m);
                    }
                    accrueMonthlyInterest();

                    if (m == remainingMonths && extraDays == 0) {
                        // Passing 12 makes every mode from 3 to 8 flush on the closing month, and
                        // mode 9 counts its interest without adding it to the balance.
                        compoundMonth(12); // На дату закрытия
                    } else {
                        compoundMonth(m);
                    }
                    recordPeriod();
                }

                if (extraDays != 0) {
                    // Хвостовые дни
                    if (isDayInTerm(fullYears, remainingMonths, extraDays)) {
                        applyPaymentMonth(remainingMonths + 1);
                    }
                    monthInterest = balance.multiply(dailyRate).multiply(new BigDecimal(extraDays));
                    pendingInterest = pendingInterest.add(monthInterest);
                    // All interest is posted on the closing date, whatever the mode.
                    postInterest(); // Принудительно
                    recordPeriod();
                }
            }
        }

        // Проценты без капитализации добавляем к итогу
        if (calcMode == 9) {
            // Under mode 9 the interest was kept outside the balance, so it is added to the final
            // result only once, here.
            balance = balance.add(interestPaid);
        }

        // Дополнительный расчет: проценты для displaya от общей суммы (величина остатка)
        // a zero balance (no deposits) leaves both shares at zero
        if (balance.signum() != 0) {
            principalPercent = principalPaid.divide(balance, 8, FinanceConstants.roundingMode);
            principalPercent = principalPercent.multiply(FinanceConstants.hundred);
            principalPercent = principalPercent.setScale(2, FinanceConstants.scaleRoundingMode);

            interestPercent = interestPaid.divide(balance, 8, FinanceConstants.roundingMode);
            interestPercent = interestPercent.multiply(FinanceConstants.hundred);
            interestPercent = interestPercent.setScale(2, FinanceConstants.scaleRoundingMode);
        }

        // === ЗАКАЧИВАЕМ В ОБЪЕКТ ===
        settings.balance = balance;
        settings.totalDeposit = principalPaid;
        settings.totalInterest = interestPaid;
        settings.depositPercent = principalPercent;
        settings.interestPercent = interestPercent;
        settings.entries = entries;
    }
}
