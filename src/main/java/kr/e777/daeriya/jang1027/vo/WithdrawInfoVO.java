/*
 * Amounts arrive as text and screens turn them into numbers with Integer.parseInt; is_manager is
 * false when absent.
 */
package kr.e777.daeriya.jang1027.vo;

// The member's deposit (DEPOSIT_INFO, WITHDRAW); message says why a withdrawal was refused
public class WithdrawInfoVO {
    public String total_deposit;
    public String withdrawable_deposit;
    public String userLevel;
    public boolean is_manager;
    public String message;
}
