#!/bin/bash
# Apache Tomcat 9 dla aplikacji WWW i testow TomcatManager/TomcatUtil (001_pl).
#
#   scripts/tomcat.sh [start]   pobiera dystrybucje org.apache.tomcat:tomcat:<wersja>:tar.gz z Maven Central
#                               (przez Maven), rozpakowuje ja raz do $TOMCAT_HOME, zapisuje
#                               conf/tomcat-users.xml z uzytkownikiem managera i uruchamia Tomcat-a
#                               na localhost:$TOMCAT_PORT, jesli jeszcze nie dziala
#   scripts/tomcat.sh stop      zatrzymuje Tomcat-a
#
# Zmienne (z domyslnymi): TOMCAT_VERSION=9.0.98, TOMCAT_HOME=/opt/pcbiznes-tomcat (poza repozytorium),
# TOMCAT_PORT=8080, TOMCAT_MANAGER_USER=manager, TOMCAT_MANAGER_PASSWORD=manager.
# Uzytkownik managera ma role "manager" (TomcatUtil.getDefaultTomcatUserWithManagerRole) i "manager-script"
# (tekstowy interfejs /manager/text Tomcat-a 9, z ktorego korzystaja zadania catalina-ant).
# Uwaga: LockOutRealm z domyslnego server.xml blokuje konto na 5 minut po 5 nieudanych logowaniach
# (zadania catalina-ant 7 ponawiaja zle haslo do 20 razy).
set -euo pipefail

TOMCAT_VERSION="${TOMCAT_VERSION:-9.0.98}"
TOMCAT_HOME="${TOMCAT_HOME:-/opt/pcbiznes-tomcat}"
TOMCAT_PORT="${TOMCAT_PORT:-8080}"
TOMCAT_MANAGER_USER="${TOMCAT_MANAGER_USER:-manager}"
TOMCAT_MANAGER_PASSWORD="${TOMCAT_MANAGER_PASSWORD:-manager}"
ACTION="${1:-start}"

export CATALINA_HOME="$TOMCAT_HOME"
export CATALINA_PID="$TOMCAT_HOME/temp/tomcat.pid"

manager_ok() {
    curl -sf -m 5 -u "$TOMCAT_MANAGER_USER:$TOMCAT_MANAGER_PASSWORD" \
        "http://localhost:$TOMCAT_PORT/manager/text/serverinfo" 2>/dev/null | grep -q '^OK'
}

port_open() {
    (exec 3<>"/dev/tcp/localhost/$TOMCAT_PORT") 2>/dev/null
}

# Tomcat uruchomiony przez ten skrypt (plik pid CATALINA_PID, proces zyje)
own_tomcat_running() {
    [ -s "$CATALINA_PID" ] && kill -0 "$(cat "$CATALINA_PID")" 2>/dev/null
}

install_tomcat() {
    if [ -x "$TOMCAT_HOME/bin/catalina.sh" ]; then
        return
    fi
    command -v java >/dev/null || { apt-get update -q && apt-get install -y -q openjdk-17-jdk-headless; }
    command -v mvn >/dev/null || { apt-get update -q && apt-get install -y -q maven; }
    command -v curl >/dev/null || { apt-get update -q && apt-get install -y -q curl; }
    local tmp
    tmp="$(mktemp -d)"
    local artifact="org.apache.tomcat:tomcat:$TOMCAT_VERSION:tar.gz"
    # najpierw z lokalnego repozytorium Maven-a, inaczej z Maven Central
    (cd "$tmp" && { mvn -q -B -o org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy -Dartifact="$artifact" -DoutputDirectory="$tmp" >/dev/null 2>&1 \
        || mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy -Dartifact="$artifact" -DoutputDirectory="$tmp"; })
    mkdir -p "$TOMCAT_HOME"
    tar -xzf "$tmp/tomcat-$TOMCAT_VERSION.tar.gz" -C "$TOMCAT_HOME" --strip-components=1
    rm -rf "$tmp"
    echo "Tomcat $TOMCAT_VERSION rozpakowany do $TOMCAT_HOME"
}

write_users() {
    cat > "$TOMCAT_HOME/conf/tomcat-users.xml" <<EOF
<?xml version="1.0" encoding="UTF-8"?>
<tomcat-users xmlns="http://tomcat.apache.org/xml"
              xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
              xsi:schemaLocation="http://tomcat.apache.org/xml tomcat-users.xsd"
              version="1.0">
  <role rolename="manager"/>
  <role rolename="manager-script"/>
  <role rolename="manager-gui"/>
  <user username="$TOMCAT_MANAGER_USER" password="$TOMCAT_MANAGER_PASSWORD" roles="manager,manager-script,manager-gui"/>
</tomcat-users>
EOF
}

case "$ACTION" in
    start)
        install_tomcat
        write_users
        if own_tomcat_running; then
            for _ in $(seq 1 60); do
                port_open && break
                sleep 1
            done
            echo "Tomcat dziala: http://localhost:$TOMCAT_PORT/ (CATALINA_HOME=$TOMCAT_HOME)"
            exit 0
        fi
        if port_open; then
            echo "Port $TOMCAT_PORT jest zajety przez inny proces" >&2
            exit 1
        fi
        rm -f "$CATALINA_PID"
        "$TOMCAT_HOME/bin/startup.sh" >/dev/null
        for _ in $(seq 1 60); do
            if manager_ok; then
                echo "Tomcat dziala: http://localhost:$TOMCAT_PORT/ (CATALINA_HOME=$TOMCAT_HOME)"
                exit 0
            fi
            sleep 1
        done
        echo "Tomcat nie wystartowal, zobacz $TOMCAT_HOME/logs/catalina.out" >&2
        exit 1
        ;;
    stop)
        if [ -x "$TOMCAT_HOME/bin/shutdown.sh" ] && own_tomcat_running; then
            "$TOMCAT_HOME/bin/shutdown.sh" 30 -force >/dev/null 2>&1 || true
        fi
        rm -f "$CATALINA_PID"
        echo "Tomcat zatrzymany"
        ;;
    *)
        echo "Uzycie: $0 [start|stop]" >&2
        exit 2
        ;;
esac
