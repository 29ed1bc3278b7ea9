    .global _start
_start:
    mov r0, #0
    mov r1, #10
loop:
    add r0, r0, r1
    subs r1, r1, #1
    bne loop
    mov r7, #1
    swi 0
